/* Stand-in for the LeanCloud SDK's AVObject (com.avos.avoscloud): one stored object's fields, read by name. */
package com.avos.avoscloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class AVObject {

    private final JsonObject fields;

    AVObject(JsonObject fields) {
        this.fields = fields;
    }

    public boolean getBoolean(String key) {
        JsonElement value = fields.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean() && value.getAsBoolean();
    }

    public String getString(String key) {
        JsonElement value = fields.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}
