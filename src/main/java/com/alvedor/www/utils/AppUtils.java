/*
 * Static helpers whose only shared state is one Random. The cache size walks the internal cache
 * directory, and the external one when storage is mounted, summing file lengths recursively before
 * formatting the total. Clearing walks the same two directories and deletes their contents. The
 * rest are one-line helpers for screen width, a random dark colour and two-decimal number text.
 */
package com.alvedor.www.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * Cache size and clearing, screen width, row colours and number display.
 */
public class AppUtils {

    private static final Random random = new Random();

    /**
     * Size of the app's caches, e.g. "1.2MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The external cache is counted only while storage is mounted, matching what
            // clearAllCache can reach.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            // A missing or null directory counts as zero instead of failing.
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Empties the directory, keeping the directory itself.
     */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteDir(child);
                // Children are emptied first because File.delete fails on a non-empty directory.
                // The result of delete is ignored, so files that cannot be removed stay without
                // error.
                child.delete();
            }
        }
    }

    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // For example, 1,258,291 bytes becomes 1228.8 after one division and 1.2 after two, giving
        // MB. The unit stops at GB, so larger totals show as many GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Bytes keep scale 0, so 500 gives "500B". Larger units round half up to one decimal.
        return new BigDecimal(size).setScale(unit == 0 ? 0 : 1, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A random colour dark enough to read on white.
     */
    public static int getColor() {
        // Each channel is 0 to 159 because nextInt(160) excludes 160.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }

    /**
     * The number with two decimals.
     */
    public static String getNumberFormat2(String number) {
        // For example, "3.14159" gives "3.14". Non-numeric text throws NumberFormatException and
        // null throws NullPointerException.
        return new DecimalFormat("0.00").format(Double.parseDouble(number));
    }
}
