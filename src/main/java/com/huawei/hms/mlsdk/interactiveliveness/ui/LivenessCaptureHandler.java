/*
 * Main-thread Handler that starts and stops camera preview together with a background decode
 * thread, and relays decode outcomes to a ResultCallback. initDecodeThread should be called before
 * startPreviewAndDecode so the frame listener receives the thread; that thread posts succeeded,
 * failed or invalid-action messages back here. stopPreviewAndDecode stops the camera, asks the
 * thread's FrameHandler to quit, waits for the thread to end and drops all pending messages.
 */
package com.huawei.hms.mlsdk.interactiveliveness.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.mlsdk.interactiveliveness.R;
import com.huawei.hms.mlsdk.interactiveliveness.detection.CameraFrameListener;
import com.huawei.hms.mlsdk.interactiveliveness.detection.CameraSizeProvider;
import com.huawei.hms.mlsdk.interactiveliveness.detection.DecodeThread;
import com.huawei.hms.mlsdk.interactiveliveness.detection.FrameHandler;
import com.huawei.hms.mlsdk.interactiveliveness.detection.LivenessResult;
import com.huawei.hms.mlsdk.interactiveliveness.detection.LogUtil2;
import com.huawei.hms.mlsdk.interactiveliveness.detection.ResultCallback;

import java.lang.ref.WeakReference;

public final class LivenessCaptureHandler extends Handler {
    private static final String TAG = "a";

    private final ResultCallback callback;

    private final CameraManager camera;

    /**
     * Held weakly so this handler does not keep the context alive; initDecodeThread passes
     * whatever get() returns, which is null once the context has been collected.
     */
    private final WeakReference<Context> contextRef;

    private DecodeThread decodeThread;

    /**
     * Size provider built from the camera in the constructor and handed to each decode thread.
     */
    private CameraSizeProvider previewCallback;

    public LivenessCaptureHandler(Context context, CameraManager cameraManager,
                                  ResultCallback resultCallback) {
        // Bound to the main looper, so handleMessage and the result callback run on the UI thread
        // whichever thread constructs this handler.
        super(Looper.getMainLooper());
        this.camera = cameraManager;
        this.contextRef = new WeakReference<>(context);
        this.callback = resultCallback;
        this.previewCallback = new CameraSizeProvider(this.camera);
    }

    public void startPreviewAndDecode() {
        // Starting is skipped when no thread exists or it is already running; a thread that has
        // already finished cannot be restarted, and the resulting exception is only logged.
        if (decodeThread != null) {
            if (!decodeThread.isAlive()) {
                LogUtil2.info(TAG,"StartDecodeThread");
                try {
                    decodeThread.start();
                } catch (IllegalThreadStateException ex) {
                    LogUtil2.error(TAG,"DecodeThread start IllegalThreadStateException");
                }
            }
        }
        LogUtil2.info(TAG,"CaptureActivityHandler init ");
        camera.setFrameCallback(new CameraFrameListener(decodeThread));
        LogUtil2.info(TAG,"startPreviewAndDecode");
        camera.startPreview();
        camera.requestPreviewFrame();
        camera.requestFocus(1000);
    }

    public void stopPreviewAndDecode() {
        camera.stopPreview();
        if (this.decodeThread != null) {
            Handler handler = decodeThread.getHandler();
            // The quit message goes only to a live thread's FrameHandler; the join below then
            // blocks the calling thread until the decode thread exits.
            if (handler instanceof FrameHandler && decodeThread.isAlive()) {
                Message quit = Message.obtain(handler, R.id.mlkit_liveness_quit);
                quit.sendToTarget();
                LogUtil2.error(TAG,"mlkit_liveness_quit ");
            }
            try {
                decodeThread.join();
            } catch (InterruptedException ex) {
                LogUtil2.error(TAG, "InterruptedException e = " + ex.getMessage());
            }

        }
        removeMessages(R.id.mlkit_liveness_decode_succeeded);
        removeMessages(R.id.mlkit_liveness_decode_failed);
        removeMessages(R.id.mlkit_liveness_defined_action_invalid);
        // Passing null removes every pending callback and message, which also covers the three
        // specific removals above.
        removeCallbacksAndMessages(null);
    }

    public void initDecodeThread() {
        // Each call creates a new thread object bound to this handler, which startPreviewAndDecode
        // then starts.
        decodeThread = new DecodeThread(contextRef.get(), this);
        decodeThread.setSizeProvider(previewCallback);
    }

    @Override
    public void handleMessage(Message message) {
        int id = message.what;
        if (id == R.id.mlkit_liveness_decode_succeeded) {
            Object obj = message.obj;
            if (callback != null && obj instanceof LivenessResult) {
                callback.onResult((LivenessResult)obj);
            }
        }
        // On a failure or an invalid action another preview frame is requested so decoding
        // continues, and a String payload is reported as an error; a success requests no new frame
        // here.
        if (id == R.id.mlkit_liveness_decode_failed) {
            camera.requestPreviewFrame();
            Object obj = message.obj;
            if (callback != null && obj instanceof String) {
                callback.onError((String)obj);
            }
        }
        if (id == R.id.mlkit_liveness_defined_action_invalid) {
            camera.requestPreviewFrame();
            Object obj = message.obj;
            if (callback != null && obj instanceof String) {
                callback.onError((String)obj);
            }
        }
    }
}
