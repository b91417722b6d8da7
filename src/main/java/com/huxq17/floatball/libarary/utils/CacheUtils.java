/*
 * Measures and empties the app's internal and external cache directories through AppUtils.
 */
package com.huxq17.floatball.libarary.utils;

import android.content.Context;

import com.alvedor.www.utils.AppUtils;

import java.util.Locale;

/**
 * 缓存大小与清理（内部和外部缓存目录）
 */
public class CacheUtils {
    public static String getCacheSize(Context context) {
        long size = AppUtils.getFolderSize(context.getCacheDir()) + AppUtils.getFolderSize(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        }
        // The size sums both directories and uses the largest unit the total reaches, with two
        // decimals: 512 gives "512B", 1536 gives "1.50KB", 3145728 gives "3.00MB".
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    public static void clearCache(Context context) {
        AppUtils.deleteDir(context.getCacheDir());
        AppUtils.deleteDir(context.getExternalCacheDir());
    }
}
