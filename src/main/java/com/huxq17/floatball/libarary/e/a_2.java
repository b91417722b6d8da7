package com.huxq17.floatball.libarary.e;

import android.content.Context;

import com.alvedor.www.utils.AppUtils;

import java.util.Locale;

/**
 * 缓存大小与清理（内部和外部缓存目录）
 */
public class a_2 {
    public static String a(Context context) {
        long size = AppUtils.getFolderSize(context.getCacheDir()) + AppUtils.getFolderSize(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    public static void b(Context context) {
        AppUtils.deleteDir(context.getCacheDir());
        AppUtils.deleteDir(context.getExternalCacheDir());
    }
}
