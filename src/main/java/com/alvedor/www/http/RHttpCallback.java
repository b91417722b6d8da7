package com.alvedor.www.http;

import com.base_http_lib.www.callback.HttpCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Unwraps the server's envelope {code, msg, data}: code 1 hands data to convert(), any other code
 * goes to onError(code, msg).
 */
public abstract class RHttpCallback<T> extends HttpCallback<T> {

    private boolean businessOk;

    public abstract T convert(JsonElement data);

    @Override
    public T onConvert(String body) throws Exception {
        JsonObject result = new JsonParser().parse(body).getAsJsonObject();
        int code = result.get("code").getAsInt();
        businessOk = code == 1;
        if (!businessOk) {
            JsonElement msg = result.get("msg");
            onError(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
            return null;
        }
        return convert(result.get("data"));
    }

    @Override
    public boolean isBusinessOk() {
        return businessOk;
    }
}
