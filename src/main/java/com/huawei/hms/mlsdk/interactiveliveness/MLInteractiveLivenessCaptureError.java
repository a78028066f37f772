/*
 * Integer codes passed to the capture callback's onFailure, 11401 to 11405.
 */
package com.huawei.hms.mlsdk.interactiveliveness;

public final class MLInteractiveLivenessCaptureError {

    public static final int CAMERA_NO_PERMISSION = 11401;

    public static final int CAMERA_START_FAILED = 11402;

    public static final int USER_CANCEL = 11403;

    public static final int DETECT_FACE_TIME_OUT = 11404;

    public static final int USER_DEFINED_ACTIONS_INVALID = 11405;
}
