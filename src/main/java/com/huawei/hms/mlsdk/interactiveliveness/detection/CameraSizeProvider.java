/*
 * Gives the decode side the camera's current preview size by asking the wrapped CameraManager on
 * each call.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.graphics.Point;

import com.huawei.hms.ml.camera.CameraManager;

/**
 * Camera size provider
 */
public class CameraSizeProvider {

    private CameraManager cameraManager;

    public CameraSizeProvider(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * Returns whatever size the camera manager reports now, with no caching.
     */
    public Point getPreviewSize() {
        return cameraManager.getCameraSize();
    }
}
