/*
 * Turns a Uri into a file path: directly for the file scheme, otherwise through the provider's
 * DATA column.
 */
package com.telmero.mcop.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** Local paths of the files that other apps hand over by Uri. */
public class LocalFileUtils {
    /** The path of a file:// Uri, or the file path a content provider keeps for a content:// one (null if none). */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Every other scheme goes to the content resolver. The result is null when there is no
        // row, and it is also null when the provider stores null in DATA.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
