/*
 * Runs a Looper thread that owns the FrameHandler which decodes frames. Callers construct it, set
 * the size provider, then start it. getHandler waits on a latch that run() releases once the
 * handler exists. Other threads then post frames to that handler.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Decode thread
 */
public class DecodeThread extends Thread {
    private final Context context;
    private final Handler resultHandler;
    /**
     * Counted down once in run() after the handler is created, so getHandler can wait until the
     * handler is ready.
     */
    private final CountDownLatch readyLatch;
    private Handler handler;
    private CameraSizeProvider sizeProvider;

    public DecodeThread(final Context context, final Handler resultHandler) {
        super("LivenessDecodeThread");
        this.resultHandler = resultHandler;
        this.context = context;
        readyLatch = new CountDownLatch(1);
    }

    /**
     * Must be called before start(), because run() passes the current provider to FrameHandler. A
     * later call has no effect on the running handler.
     */
    public void setSizeProvider(CameraSizeProvider sizeProvider) {
        this.sizeProvider = sizeProvider;
    }

    @Override
    public void run() {
        // Looper.prepare must come before the FrameHandler is created, because the handler binds
        // to this thread's Looper.
        Looper.prepare();
        handler = new FrameHandler(context, resultHandler, sizeProvider);
        readyLatch.countDown();
        Looper.loop();
    }

    public Handler getHandler() {
        try {
            // Waits at most one second for run() to create the handler. On timeout or interruption
            // the same field is returned, and it may still be null.
            if (readyLatch.await(1, TimeUnit.SECONDS)) {
                SmartLog.e("DecodeThread", "not time out");
                return handler;
            }

        } catch (InterruptedException e) {
            SmartLog.e("DecodeThread", StringBuilderUtil.create("InterruptedException e = ").append(e.getMessage()).toString());

        }

        return handler;
    }
}
