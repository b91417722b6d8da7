package com.huxq17.floatball.libarary.e;

import android.content.Context;

/**
 * 屏幕宽高
 */
public class d {
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
