/*
 * Decodes camera frames on the decode thread's Looper and sends liveness results to the UI-side
 * result handler. Frames come in through enqueueFrame, which posts them as decode messages.
 * handleMessage wraps each frame in an NV21 MLFrame with the preview size and camera rotation,
 * runs the analyzer and posts any result. Twenty seconds after construction a delayed message
 * switches to low-power mode, after which only one frame in three is decoded. A quit message
 * releases the analyzer, stops the Looper and clears the queue.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.interactiveliveness.MLInteractiveLivenessCapture;
import com.huawei.hms.mlsdk.interactiveliveness.MLInteractiveLivenessCaptureConfig;
import com.huawei.hms.mlsdk.interactiveliveness.R;

import java.io.IOException;

/**
 * Handler logic
 */
public class FrameHandler extends Handler {
    private static final String logTag = "o";
    private final Handler resultHandler;
    private MLInteractiveLivenessCapture capture;
    private MLInteractiveLivenessCaptureConfig config;
    private Context context;
    private InteractiveLivenessAnalyzer analyzer;
    private CameraSizeProvider sizeProvider;
    /**
     * Cleared on quit so that any decode message still arriving is ignored.
     */
    private volatile boolean running = true;
    /**
     * While true, enqueueFrame drops frames instead of posting them.
     */
    private volatile boolean paused = false;
    /**
     * Set by the delayed low-power message; nothing here resets it.
     */
    private volatile boolean lowPowerMode = false;

    /**
     * Runs 0, 1, 2 in low-power mode. Frames arriving at 0 and 1 are skipped, and the frame
     * arriving at 2 is decoded and resets the count, so one in three passes.
     */
    private int skippedFrames = 0;

    public FrameHandler(final Context context, final Handler resultHandler,
            final CameraSizeProvider sizeProvider) {
        this.context = context;
        this.resultHandler = resultHandler;
        this.sizeProvider = sizeProvider;
        capture = MLInteractiveLivenessCapture.getInstance();

        config = capture.getConfig();
        // Stores the configured face rectangle in the shared RectHolder, which LivenessDetector
        // reads before each detection.
        RectHolder.getInstance()
                .setRect(config.getFaceRect());

        DetectionConfig detectConfig = new DetectionConfig.DetectionConfigBuilder().setType(
                config.getType())
                .setEnabled(config.isSwitchMask())
                .setFlag(config.isSwitchSunglass())
                .setActionTypes(config.getLivenessActionConfig()
                        .getActionNumList())
                .setTimeout(config.getDetectionTimeOut())
                .build();
        this.analyzer = LivenessAnalyzerFactory.create()
                .createAnalyzer(detectConfig);
        // Queues the switch to low-power mode 20000 ms after construction.
        this.scheduleLowPower();
    }

    /**
     * enqueue Frame
     */
    public void enqueueFrame(byte[] frame) {
        // With an empty action list, every incoming frame triggers an invalid-actions message and
        // returns without decoding.
        if (analyzer != null) {
            // check DefinedLivenessActions valid or not
            if (analyzer.getConfig()
                    .getActionTypes()
                    .size() == 0 && resultHandler != null) {
                Message message = Message.obtain();
                message.obj = context.getString(R.string.defined_actions_invalid);
                message.what = R.id.mlkit_liveness_defined_action_invalid;
                resultHandler.sendMessage(message);
                return;
            }
        }

        if (lowPowerMode) {
            SmartLog.d(logTag, " LowPower mode");
            // Example: starting from 0, frames one and two raise the count to 1 and 2 and are
            // skipped. Frame three sees 2, resets to 0 and is decoded.
            if (this.skippedFrames != 2) {
                this.skippedFrames++;
                SmartLog.d(logTag, "LowPower mode Skip");
                return;
            } else {
                this.skippedFrames = 0;
            }
        }

        if (!paused) {
            SmartLog.d("cost", "ReceiveFrame  Send Message to analyzer");
            // Posting the frame moves decoding from the camera callback thread onto this handler's
            // Looper thread.
            Message message = obtainMessage(R.id.mlkit_liveness_decode, frame);
            message.sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (running && message.what == R.id.mlkit_liveness_decode) {
            // We don't need to queue it.
            removeMessages(R.id.mlkit_liveness_decode);
            Object object = message.obj;
            byte[] data;
            if (object instanceof byte[]) {
                data = (byte[]) object;
                Point previewSize = sizeProvider.getPreviewSize();
                // Uses camera 1 when the device has more than one camera, otherwise camera 0.
                int cameraId = 0;
                if (Camera.getNumberOfCameras() > 1) {
                    cameraId = 1;
                }
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, cameraInfo);
                int orientation = cameraInfo.orientation;
                int result;
                // Maps sensor orientation to the frame quadrant. For example, 270 degrees becomes
                // quadrant 3, and any value other than 90, 180 or 270 becomes 0.
                switch (orientation) {
                    case 90:
                        result = 1;
                        break;
                    case 180:
                        result = 2;
                        break;
                    case 270:
                        result = 3;
                        break;
                    default:
                        result = 0;
                        break;
                }
                // Width and height come from the current preview size and must match the layout of
                // the NV21 byte array.
                MLFrame.Property property = new MLFrame.Property.Creator().setFormatType(
                        ImageFormat.NV21)
                        .setWidth(previewSize.x)
                        .setHeight(previewSize.y)
                        .setQuadrant(result)
                        .create();
                // Logs the bytes at the start, quarter, half, three-quarter and last positions.
                // This needs a non-empty array, since index 0 is read.
                SmartLog.i(logTag,
                    StringBuilderUtil.create("printf frame byte ")
                            .append(data[0])
                            .append(" ")
                            .append(data[data.length / 4])
                            .append(" ")
                            .append(data[data.length / 2])
                            .append(" ")
                            .append(data[data.length * 3 / 4])
                            .append(" ")
                            .append(data[data.length - 1])
                            .toString());
                MLFrame frame = MLFrame.fromByteArray(data, property);
                detectFrame(frame);
            }
            // Removes decode messages that were queued while detection ran.
            removeMessages(R.id.mlkit_liveness_decode);
        }
        // Handled whether or not running is still true. An IOException from releasing is only
        // logged, so the Looper still quits and the queue is still cleared.
        if (message.what == R.id.mlkit_liveness_quit) {
            try {
                analyzer.releaseAndReportBill();
            } catch (IOException e) {
                SmartLog.e(logTag,
                    StringBuilderUtil.create("Detector stop failed for IOException is ")
                            .append(e.getMessage())
                            .toString());
            }
            Looper.myLooper()
                    .quit();
            running = false;
            removeCallbacksAndMessages(null);
        }

        if (message.what == R.id.mlkit_liveness_decode_low_power) {
            SmartLog.d(logTag, "mlkit Liveness Decode Enter LowPower");
            this.lowPowerMode = true;
        }
    }

    /**
     * Removing any earlier low-power message first keeps only one pending at a time.
     */
    private void scheduleLowPower() {
        removeMessages(R.id.mlkit_liveness_decode_low_power);
        sendMessageDelayed(obtainMessage(R.id.mlkit_liveness_decode_low_power, null), 20000L);
    }

    private void detectFrame(MLFrame frame) {
        try {
            // Casts the first entry of the analyzer's output to LivenessResult.
            LivenessResult detectorResult = (LivenessResult) analyzer.analyseFrame(frame).get(0);
            // Only non-null results are forwarded, and only when a result handler exists.
            if (resultHandler != null && detectorResult != null) {
                removeMessages(R.id.mlkit_liveness_decode);
                Message message = Message.obtain();
                message.obj = detectorResult;
                message.what = R.id.mlkit_liveness_decode_succeeded;
                resultHandler.sendMessage(message);
                removeMessages(R.id.mlkit_liveness_decode);
            }
        } catch (IllegalArgumentException e) {
            SmartLog.e(logTag,
                StringBuilderUtil.create("localAnalyzer IllegalArgumentException:")
                        .append(e.getMessage())
                        .toString());
        }
    }

}
