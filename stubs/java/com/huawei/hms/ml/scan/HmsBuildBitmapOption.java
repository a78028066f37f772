// Stand-in for Huawei HMS Scan Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;

/** Colours, margin and centre logo of a code image to build (no encoder here reads them). */
public class HmsBuildBitmapOption {
    public static class Creator {
        /**
         * The setters drop their values here, unlike Scan Kit's, which keep them for buildBitmap.
         */
        public Creator setBitmapBackgroundColor(int backgroundColor) {
            return this;
        }

        public Creator setBitmapColor(int color) {
            return this;
        }

        public Creator setBitmapMargin(int margin) {
            return this;
        }

        public Creator setQRLogoBitmap(Bitmap logo) {
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption();
        }
    }
}
