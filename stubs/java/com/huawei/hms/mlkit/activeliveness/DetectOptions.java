// Stand-in for the HMS liveness engine (native library and models, not served; a device-side engine): a plain engine that finds no face.
package com.huawei.hms.mlkit.activeliveness;

public class DetectOptions {
    public final int type, actionType;
    public DetectOptions(int type, int actionType) { this.type = type; this.actionType = actionType; }
}
