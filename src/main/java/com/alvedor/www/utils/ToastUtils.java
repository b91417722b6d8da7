/*
 * Shows toast messages through one shared Toast. The first call creates it from the application
 * context, and later calls only swap its text and show it again. A quick run of messages therefore
 * replaces the visible text instead of queueing new toasts.
 */
package com.alvedor.www.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String msg) {

        // Null or empty text returns here without showing anything; the other overloads have no
        // such check.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (toast == null) {
            // The first call fixes the duration. Later calls change only the text, so
            // showLongToast after showToast still shows briefly.
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }

        toast.show();
    }

    /**
     * Static and shared by all four methods, so whichever runs first decides the duration for
     * every later message.
     */
    private static Toast toast;

    public static void showToast(Context context, int resId) {

        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
        } else {
            // setText(int) loads the string resource for the id before showing it.
            toast.setText(resId);
        }

        toast.show();
    }

    public static void showLongToast(Context context, String msg) {

        if (toast == null) {
            // Only reached when no toast exists yet; otherwise the duration set earlier stays.
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }

        toast.show();
    }

    public static void showLongToast(Context context, int resId) {

        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG);
        } else {
            toast.setText(resId);
        }

        toast.show();
    }

}
