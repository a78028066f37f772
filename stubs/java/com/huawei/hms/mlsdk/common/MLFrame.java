// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/** One camera frame (NV21 bytes) with its size, rotation quadrant and format. */
public class MLFrame {
    private final ByteBuffer buffer;
    private final Property property;

    private MLFrame(ByteBuffer buffer, Property property) { this.buffer = buffer; this.property = property; }

    public static MLFrame fromByteArray(byte[] data, Property property) { return new MLFrame(ByteBuffer.wrap(data), property); }
    public MLFrame getFrame(boolean copy, boolean nv21) { return this; }
    public Property acquireProperty() { return property; }
    public ByteBuffer getByteBuffer() { return buffer; }

    public Bitmap readBitmap() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(buffer.array(), ImageFormat.NV21, property.width, property.height, null)
                .compressToJpeg(new Rect(0, 0, property.width, property.height), 100, out);
        return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
    }

    public static class Property {
        private int formatType, width, height, quadrant;
        public int getFormatType() { return formatType; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public int getQuadrant() { return quadrant; }

        public static class Creator {
            private final Property p = new Property();
            public Creator setFormatType(int v) { p.formatType = v; return this; }
            public Creator setWidth(int v) { p.width = v; return this; }
            public Creator setHeight(int v) { p.height = v; return this; }
            public Creator setQuadrant(int v) { p.quadrant = v; return this; }
            public Property create() { return p; }
        }
    }
}
