// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.mlsdk.interactiveliveness;

public interface OnMLInteractiveLivenessDetectCallback {
    void onCompleted(MLInteractiveLivenessCaptureResult result);
    void onError(int error);
}
