// Stand-in for the HMS liveness engine (native library and models, not served; a device-side engine): a plain engine that finds no face.
package com.huawei.hms.mlkit.activeliveness;

public class Livenessing {
    /** Code of a frame without a face to check. */
    private static final int NO_FACE = 1002;

    public static int initialize(byte[]... models) { return 0; }
    public static int setFaceRect(int left, int right, int top, int bottom) { return 0; }
    public static void release() { }

    public static ActionLivenessResult runLivenessDectect(ImageData data, DetectOptions options) {
        ActionLivenessResult r = new ActionLivenessResult();
        r.resultCode = NO_FACE;
        r.actionType = options.actionType;
        return r;
    }
}
