/*
 * Stand-in for the LeanCloud SDK's AVQuery (com.avos.avoscloud): fetches one object by id through
 * LeanCloud's REST API (GET https://<app id prefix>.api.lncldglobal.com/1.1/classes/<class>/<id>,
 * headers X-LC-Id and X-LC-Key) with OkGo's client, and answers on the main thread. Any failure
 * (transport, a non-2xx status, a body that is no JSON object) is reported as an AVException.
 */
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class AVQuery<T extends AVObject> {

    private final String className;

    public AVQuery(String className) {
        this.className = className;
    }

    public void getInBackground(String objectId, final GetCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        String appId = AVOSCloud.applicationId;
        if (appId == null || AVOSCloud.clientKey == null) {
            deliver(main, callback, null, new AVException(900, "AVOSCloud.initialize was not called"));
            return;
        }
        String prefix = appId.substring(0, Math.min(8, appId.length())).toLowerCase(Locale.US);
        Request request = new Request.Builder()
                .url("https://" + prefix + ".api.lncldglobal.com/1.1/classes/" + className + "/" + objectId)
                .header("X-LC-Id", appId)
                .header("X-LC-Key", AVOSCloud.clientKey)
                .build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, null, new AVException(100, String.valueOf(e)));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        // Here the exception's code is the HTTP status, with the raw reply body as
                        // its text, whereas the SDK reports the error code that LeanCloud puts
                        // inside that JSON body.
                        deliver(main, callback, null, new AVException(response.code(), body));
                        return;
                    }
                    JsonElement json = new JsonParser().parse(body);
                    if (!json.isJsonObject()) {
                        deliver(main, callback, null, new AVException(107, "not a JSON object"));
                        return;
                    }
                    deliver(main, callback, (T) new AVObject(json.getAsJsonObject()), null);
                } catch (Exception e) {
                    deliver(main, callback, null, new AVException(107, String.valueOf(e)));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(Handler main, final GetCallback<T> callback, final T object, final AVException e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.done(object, e);
            }
        });
    }
}
