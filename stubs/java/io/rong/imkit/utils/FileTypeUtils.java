// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.utils;

import android.content.Context;

import java.util.Locale;

/** File kinds by name extension. */
public class FileTypeUtils {
    private static final String[] VIDEO = {"mp4", "avi", "mov", "3gp", "mkv", "wmv", "flv", "rmvb", "m4v"};
    private static final String[] IMAGE = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    public static boolean isVideo(Context context, String fileName) {
        return hasExtension(fileName, VIDEO);
    }

    /** An icon for the file's kind (platform drawables: picture, video, other). */
    public static int fileTypeImageId(Context context, String fileName) {
        if (hasExtension(fileName, IMAGE)) {
            return android.R.drawable.ic_menu_gallery;
        }
        return isVideo(context, fileName) ? android.R.drawable.ic_media_play : android.R.drawable.ic_menu_save;
    }

    private static boolean hasExtension(String fileName, String[] extensions) {
        if (fileName == null) {
            return false;
        }
        String name = fileName.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
