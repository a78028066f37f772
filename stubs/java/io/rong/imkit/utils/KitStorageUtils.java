// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class KitStorageUtils {
    /** Copies the file under its name into the public Movies ("video") or Pictures folder. */
    public static boolean saveMediaToPublicDir(Context context, File file, String type) {
        File dir = Environment.getExternalStoragePublicDirectory("video".equals(type) ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        try {
            dir.mkdirs();
            Files.copy(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
