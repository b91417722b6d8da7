/* Stand-in for OkGo's callback base (com.lzy.okgo): the steps a request reports, and how its reply is read. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class Callback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    /** Reads the reply; runs off the main thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
