/*
 * Passes each camera preview frame to the decode thread's handler for analysis, and logs a
 * timestamp once, when the first frame arrives.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.os.Handler;

import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.ml.common.utils.SmartLog;

/**
 * CameraFrame listener
 */
public class CameraFrameListener implements CameraManager.FrameCallback {

    private static final String logTag = "s";
    private DecodeThread decodeThread;
    private boolean firstFrameReceived;

    public CameraFrameListener(DecodeThread decodeThread) {
        this.decodeThread = decodeThread;
    }

    @Override
    public void onFrame(byte[] data) {
        if (decodeThread != null) {
            // The flag is never reset, so the timestamp is logged only for the first frame this
            // listener receives.
            if (!firstFrameReceived) {
                firstFrameReceived = true;
                SmartLog.i(logTag, StringBuilderUtil.create("TimeDelay Camera Ready: ").append(System.currentTimeMillis()).toString());
            }
            // getHandler can block for up to one second while the decode thread starts. Frames are
            // dropped if the handler is not a FrameHandler, which includes a null handler.
            Handler handler = decodeThread.getHandler();
            if (handler instanceof FrameHandler) {
                ((FrameHandler) handler).enqueueFrame(data);
            }
        }
    }
}
