/*
 * Two integer detection-info codes, 1 and 2, with no behavior of their own.
 */
package com.huawei.hms.mlsdk.interactiveliveness;

public final class MLInteractiveLivenessDetectInfo {

    public static final int NO_FACE_WAS_DETECTED = 1;

    public static final int MASK_WAS_DETECTED = 2;
}
