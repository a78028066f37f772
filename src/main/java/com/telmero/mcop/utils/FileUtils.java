/*
 * Path checks and folder listings that treat a null path as missing or empty instead of throwing,
 * plus a display name for a Uri.
 */
package com.telmero.mcop.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Checks on files and folders named by path. */
public class FileUtils {

    public static boolean isFileExist(String filePath) {
        // isFile returns false for a folder, just as isFolderExist returns false for a plain file.
        return filePath != null && new File(filePath).isFile();
    }

    public static boolean isFolderExist(String dirPath) {
        return dirPath != null && new File(dirPath).isDirectory();
    }

    /** True when the folder exists and holds at least one entry. */
    public static boolean isFolderNotEmpty(String dirPath) {
        // list() gives null for a missing path, a plain file or a read error, and all of these
        // give false.
        String[] names = dirPath == null ? null : new File(dirPath).list();
        return names != null && names.length > 0;
    }

    /** Creates the folder and its parents; true when it exists afterwards. */
    public static boolean makeDirs(String dirPath) {
        if (dirPath == null) return false;
        File dir = new File(dirPath);
        // Returns true when the folder already exists. It returns false when a plain file occupies
        // the path, because mkdirs then fails.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The file's display name: from the content provider for a content: uri, else the uri's last segment. */
    public static String getFileNameByUri(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                // When the provider returns no cursor or no row, the uri's last path segment is
                // used instead.
                if (c != null && c.moveToFirst()) return c.getString(0);
            }
        }
        return uri.getLastPathSegment();
    }

    /** Names of the files and folders in dirPath; empty when it cannot be read. */
    public static List<String> getFileList(String dirPath) {
        List<String> list = new ArrayList<>();
        // The names come in the order File.list gives them, without sorting.
        String[] names = dirPath == null ? null : new File(dirPath).list();
        if (names != null) {
            for (String name : names) list.add(name);
        }
        return list;
    }
}
