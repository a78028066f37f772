/*
 * Measures and empties the app's internal and external cache folders. Sizes are summed recursively
 * over file lengths, and the byte total is turned into text with two decimals.
 */
package com.telmero.mcop.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/** The app's cache folders and file sizes for display. */
public class DataCleanManager {

    /** Empties the internal and external cache folders (the folders themselves stay). */
    public static void clearAllCache(Context context) {
        FileUtil.deleteAllFileWithoutRoot(context.getCacheDir());
        FileUtil.deleteAllFileWithoutRoot(context.getExternalCacheDir());
    }

    /** The size of the internal and external cache folders as text (see getFormatSize). */
    public static String getTotalCacheSize(Context context) {
        return getFormatSize(size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    /**
     * A null folder, such as a missing external cache, counts 0. A plain file, where listFiles
     * gives null, counts its own length. A folder counts the sum of its children.
     */
    private static long size(File f) {
        File[] files = f == null ? null : f.listFiles();
        if (files == null) return f == null ? 0 : f.length();
        long total = 0;
        for (File c : files) total += size(c);
        return total;
    }

    /** A byte count as text, e.g. 1536 gives "1.50KB" and 3145728 gives "3.00MB". */
    public static String getFormatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // The cap stops at TB, so very large totals stay in TB instead of running past the array.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Below 1024 the count is shown whole, without decimals; for example 512 gives "512B".
        if (unit == 0) return size + units[0];
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
