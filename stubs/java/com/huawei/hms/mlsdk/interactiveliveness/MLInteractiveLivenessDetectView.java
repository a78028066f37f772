// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.mlsdk.interactiveliveness;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.interactiveliveness.action.MLInteractiveLivenessConfig;
import com.huawei.hms.mlsdk.interactiveliveness.detection.LivenessResult;
import com.huawei.hms.mlsdk.interactiveliveness.detection.ResultCallback;
import com.huawei.hms.mlsdk.interactiveliveness.ui.LivenessCaptureHandler;

/**
 * The detection view: the camera preview runs through LivenessCaptureHandler (decode thread and
 * analyzer) while the host is resumed, and each result goes to the callback. The builder's
 * settings become the capture config the analyzer reads.
 */
public class MLInteractiveLivenessDetectView extends FrameLayout {
    private final CameraManager camera = new CameraManager();
    private final LivenessCaptureHandler captureHandler;
    private int cameraOrientation;

    private MLInteractiveLivenessDetectView(Context context, OnMLInteractiveLivenessDetectCallback callback) {
        super(context);
        MLApplication.initialize(context);
        captureHandler = new LivenessCaptureHandler(context, camera, new ResultCallback() {
            @Override public void onResult(LivenessResult r) {
                callback.onCompleted(new MLInteractiveLivenessCaptureResult.Builder().setStateCode2(r.getStateCode())
                        .setBitmap2(r.getBitmap()).setScore2(r.getScore()).setActionType2(r.getActionType()).build());
            }

            @Override public void onError(String errorMessage) {
                callback.onError(MLInteractiveLivenessCaptureError.USER_DEFINED_ACTIONS_INVALID);
            }
        });
        updateCameraOrientation();
    }

    public void onCreate(Bundle savedInstanceState) { }
    public void onStart() { }
    public void onStop() { }
    public void onDestroy() { camera.stopPreview(); }

    public void onResume() {
        captureHandler.initDecodeThread();
        captureHandler.startPreviewAndDecode();
    }

    public void onPause() { captureHandler.stopPreviewAndDecode(); }

    /** Orientation of the front camera (the only one when there is one camera). */
    public void updateCameraOrientation() {
        if (Camera.getNumberOfCameras() == 0) return;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.getNumberOfCameras() > 1 ? 1 : 0, info);
        cameraOrientation = info.orientation;
    }

    public int getCameraOrientation() { return cameraOrientation; }

    public void correctPreviewOrientation() { setRotation(180); }

    public static class Builder {
        private final MLInteractiveLivenessCaptureConfig.Builder config = new MLInteractiveLivenessCaptureConfig.Builder();
        private Context context;
        private OnMLInteractiveLivenessDetectCallback callback;

        public Builder setContext(Context context) { this.context = context; return this; }
        public Builder setOptions(int options) { config.setOptions(options); return this; }
        public Builder setType(int type) { config.setType(type); return this; }
        public Builder setActionConfig(MLInteractiveLivenessConfig actionConfig) { config.setActionConfig(actionConfig); return this; }
        public Builder setFaceRect(Rect faceRect) { config.setFaceRect(faceRect); return this; }
        /**
         * The rect passed to setFrameRect is dropped in this stub and never reaches the capture
         * config, unlike the ML Kit builder, which keeps it for the view's detection frame.
         */
        public Builder setFrameRect(Rect frameRect) { return this; }
        public Builder setDetectionTimeOut(long timeout) { config.setDetectionTimeOut(timeout); return this; }
        public Builder setDetectCallback(OnMLInteractiveLivenessDetectCallback callback) { this.callback = callback; return this; }

        public MLInteractiveLivenessDetectView build() {
            MLInteractiveLivenessCapture.getInstance().setConfig(config.build());
            return new MLInteractiveLivenessDetectView(context, callback);
        }
    }
}
