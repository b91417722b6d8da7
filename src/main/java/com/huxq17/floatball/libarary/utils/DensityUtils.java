/*
 * Converts dp to pixels with the display density; adding 0.5 before the cast rounds to nearest, so
 * 3 dp at density 1.5 gives 5.
 */
package com.huxq17.floatball.libarary.utils;

import android.content.Context;

/**
 * dp 转 px
 */
public class DensityUtils {
    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
