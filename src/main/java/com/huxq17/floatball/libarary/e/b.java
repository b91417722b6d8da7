package com.huxq17.floatball.libarary.e;

import android.content.Context;

/**
 * dp 转 px
 */
public class b {
    public static int a(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
