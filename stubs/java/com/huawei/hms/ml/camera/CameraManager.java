// Stand-in for the HMS ML camera helper (not served; a device): a plain camera whose preview hands a blank NV21 frame to the frame callback every 100 ms.
package com.huawei.hms.ml.camera;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class CameraManager {
    private static final Point SIZE = new Point(640, 480);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameCallback callback;
    private Timer preview;

    public interface FrameCallback { void onFrame(byte[] data); }

    public void setFrameCallback(FrameCallback callback) { this.callback = callback; }
    public Point getCameraSize() { return SIZE; }
    public void requestPreviewFrame() { }
    public void requestFocus(int delayMs) { }

    public synchronized void startPreview() {
        if (preview != null) return;
        preview = new Timer("CameraPreview", true);
        preview.schedule(new TimerTask() {
            @Override public void run() {
                byte[] frame = new byte[SIZE.x * SIZE.y * 3 / 2];
                Arrays.fill(frame, (byte) 128);
                handler.post(() -> { if (preview != null && callback != null) callback.onFrame(frame); });
            }
        }, 100, 100);
    }

    public synchronized void stopPreview() {
        if (preview != null) preview.cancel();
        preview = null;
    }
}
