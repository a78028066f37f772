// Stand-in for the HMS liveness engine (native library and models, not served; a device-side engine): a plain engine that finds no face.
package com.huawei.hms.mlkit.activeliveness;

public class ImageData {
    public byte[] buffer;
    public int width, height, rotation;
}
