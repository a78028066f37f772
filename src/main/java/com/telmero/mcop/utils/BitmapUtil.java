/*
 * Shrinks a picture file into a smaller JPEG in the app cache. It decodes the file twice: first
 * for its size alone, then with a power-of-two sample size. On any failure it falls back to the
 * source path.
 */
package com.telmero.mcop.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    /**
     * The longest side of the decoded bitmap must not exceed this. For a 4000x3000 picture the
     * loop tries 4000/1 and 4000/2, then stops at sample 4, giving roughly 1000x750.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * A JPEG copy of the image, scaled down to at most 1280 px a side, written to the app cache;
     * returns its path, or imagePath itself when the image cannot be read or written.
     */
    public static String compressImage(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels. An
        // unreadable file leaves the sample at 1, and the second decode then returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) return imagePath;
        // The timestamp gives each call its own output file, so earlier copies are never
        // overwritten.
        File out = new File(App.getInstance().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.e("BitmapUtil", "compress " + imagePath, e);
            return imagePath;
        } finally {
            // Recycling in finally frees the pixels on both the success and the failure path.
            bitmap.recycle();
        }
    }
}
