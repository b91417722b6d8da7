/*
 * Lazily creates one wrapper over the private preferences file "alvedor_sp" and routes string
 * reads and writes, key checks and removals through it. Writes use apply(), so they finish
 * asynchronously and report no failure.
 */
package com.alvedor.www.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvedor.www.MyApplication;

/**
 * The app's stored preferences.
 */
public class SPUtils {

    private static SPUtils instance;

    private final SharedPreferences sp;

    private SPUtils() {
        // This depends on MyApplication.onCreate having set appContext before the first
        // getInstance call.
        sp = MyApplication.appContext.getSharedPreferences("alvedor_sp", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean isKeyExist(String key) {
        return sp.contains(key);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void removeAllSPData() {
        sp.edit().clear().apply();
    }
}
