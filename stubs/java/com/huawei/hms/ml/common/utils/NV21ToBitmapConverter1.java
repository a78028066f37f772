// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.ml.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

public class NV21ToBitmapConverter1 {
    public NV21ToBitmapConverter1(Context context) { }

    /** NV21 -> bitmap of outWidth x outHeight, rotated by rotation degrees (mirrored when asked). */
    public Bitmap convert(byte[] nv21, int width, int height, int outWidth, int outHeight, int rotation,
                          boolean filter, boolean mirrorX, boolean mirrorY) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 100, out);
        Bitmap b = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
        Matrix m = new Matrix();
        m.postRotate(rotation);
        m.postScale(mirrorX ? -1 : 1, mirrorY ? -1 : 1);
        Bitmap r = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, filter);
        return Bitmap.createScaledBitmap(r, outWidth, outHeight, filter);
    }
}
