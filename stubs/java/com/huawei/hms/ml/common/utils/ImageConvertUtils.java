// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.ml.common.utils;

import android.graphics.Bitmap;

public class ImageConvertUtils {
    /** NV21 (BT.601) of the bitmap's pixels, scaled to width x height. */
    public static byte[] bitmapToNv21(Bitmap bitmap, int width, int height) {
        int[] argb = new int[width * height];
        Bitmap.createScaledBitmap(bitmap, width, height, false).getPixels(argb, 0, width, 0, 0, width, height);
        byte[] out = new byte[width * height * 3 / 2];
        int uv = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i], r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                out[j * width + i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (j % 2 == 0 && i % 2 == 0 && uv + 1 < out.length) {
                    out[uv++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    out[uv++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return out;
    }
}
