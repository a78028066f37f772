// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.mlkit.activeliveness;

import android.graphics.Bitmap;

public class InteractiveLivenessDetectionParcel {
    public int stateCode;
    public float score;
    public int actionType;
    public Bitmap bitmap;
}
