/*
 * Logs messages at error level under one tag, turning a null into "null".
 */
package com.base_http_lib.www.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    private static final String TAG = "RHttp";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
