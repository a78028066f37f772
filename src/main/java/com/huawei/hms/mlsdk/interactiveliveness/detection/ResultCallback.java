package com.huawei.hms.mlsdk.interactiveliveness.detection;

/**
 * Result Callback
 */
public interface ResultCallback {

    /**
     * Action result callback
     */
    void onResult(LivenessResult result);

    /**
     * Error callback
     */
    void onError(String errorMessage);
}
