// Stand-in for the HMS liveness engine (native library and models, not served; a device-side engine): a plain engine that finds no face.
package com.huawei.hms.mlkit.activeliveness;

public class ActionLivenessResult {
    public int resultCode, actionType;
    public float score;
    public ImageData data;
}
