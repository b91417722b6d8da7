/*
 * Stand-in for OkGo's request base (com.lzy.okgo): tag, headers and parameters, then execute()
 * sends the request through OkGo's OkHttpClient and reports to the callback on the main thread:
 * onStart before sending, onSuccess for a 2xx reply (onError for a failure or any other status,
 * with the reply body if there is one), then onFinish.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;

    public Request(String url) {
        this.url = url;
    }

    /** Puts the URL, method and parameters on the OkHttp request. */
    protected abstract okhttp3.Request.Builder build(okhttp3.Request.Builder builder);

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        okhttp3.Request request;
        try {
            request = build(builder).build();
        } catch (IllegalArgumentException e) {
            deliver(main, callback, false, null);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, false, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                T body = null;
                // Every non-2xx status counts as a failure here, and the body is still converted
                // and handed to onError. OkGo itself sends only 404 and 5xx replies to onError and
                // converts every other reply for onSuccess.
                boolean ok = response.isSuccessful();
                try {
                    body = callback.convertResponse(response);
                } catch (Throwable e) {
                    ok = false;
                } finally {
                    response.close();
                }
                deliver(main, callback, ok, body);
            }
        });
    }

    private void deliver(Handler main, final Callback<T> callback, final boolean ok, final T body) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Response<T> response = new Response<>(body);
                if (ok) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
