// Stand-in for RongCloud common (not served by any registry): only the members this app calls.
package io.rong.common;

import android.net.Uri;

public class FileUtils {
    /** Whether the uri names a local file (file: scheme). */
    public static boolean uriStartWithFile(Uri uri) {
        return "file".equals(uri.getScheme());
    }
}
