/*
 * Settings for one liveness capture, read through getters and built through Builder. They hold the
 * detection type, mask and sunglass switches taken from an options bit mask, an action config, a
 * face rectangle and a detection timeout. Builder starts from defaults: silent type, both switches
 * off, rectangle 80,60,400,500, timeout 10000. build passes every value to the seven-argument
 * constructor.
 */
package com.huawei.hms.mlsdk.interactiveliveness;

import android.graphics.Rect;

import com.huawei.hms.mlsdk.interactiveliveness.action.MLInteractiveLivenessConfig;

public final class MLInteractiveLivenessCaptureConfig {

    public static final int TYPE_SILENT = 0;

    public static final int TYPE_INTERACTIVE = 1;

    /**
     * Bit values that setOptions tests; 3 turns on both switches.
     */
    public static final int DETECT_MASK = 1;

    public static final int DETECT_SUNGLASS = 2;

    private int type;

    private boolean switchMask;

    private boolean switchSunglass;

    private int options;

    private MLInteractiveLivenessConfig livenessActionConfig;

    private Rect faceRect;

    private long detectionTimeOut;

    private MLInteractiveLivenessCaptureConfig(int type, boolean switchMask, boolean switchSunglass,
        int options, MLInteractiveLivenessConfig interactiveConfig,
        Rect faceRect, long timeDetectFace) {
        // Overwritten below by the argument, so faceRect ends up as whatever the Builder held,
        // including null.
        this.faceRect = new Rect(80, 100, 400, 500);
        this.type = type;
        this.switchMask = switchMask;
        this.switchSunglass = switchSunglass;
        this.options = options;
        this.livenessActionConfig = interactiveConfig;
        this.faceRect = faceRect;
        this.detectionTimeOut = timeDetectFace;
    }

    /**
     * Leaves the action config null, the timeout 0 and the rectangle 80,100,400,500.
     */
    private MLInteractiveLivenessCaptureConfig(int type, boolean switchMask, boolean switchSunglass, int options) {
        this.faceRect = new Rect(80, 100, 400, 500);
        this.type = type;
        this.switchMask = switchMask;
        this.switchSunglass = switchSunglass;
        this.options = options;
    }

    public int getType() {
        return type;
    }

    public boolean isSwitchMask() {
        return switchMask;
    }

    public boolean isSwitchSunglass() {
        return switchSunglass;
    }

    public int getOptions() {
        return options;
    }

    public MLInteractiveLivenessConfig getLivenessActionConfig() {
        return livenessActionConfig;
    }

    public Rect getFaceRect() {
        return faceRect;
    }

    public long getDetectionTimeOut() {
        return detectionTimeOut;
    }

    public static final class Builder {

        private int type = TYPE_SILENT;

        private boolean switchMask = false;

        private boolean switchSunglass = false;

        private int options;

        private Rect faceRect = new Rect(80, 60, 400, 500);

        private MLInteractiveLivenessConfig mlInteractiveLivenessConfig;

        private long detectionTimeOut = 10000;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setOptions(int options) {
            this.options = options;
            // For example, options 2 gives mask false and sunglass true. Other bits stay in
            // options but change neither switch.
            this.switchMask = (options & 1) == 1;
            this.switchSunglass = (options & 2) == 2;
            return this;
        }

        public Builder setFaceRect(Rect faceRect) {
            // Keeps the caller's Rect object itself, so later changes to it show up in the built
            // config.
            this.faceRect = faceRect;
            return this;
        }

        public Builder setActionConfig(MLInteractiveLivenessConfig interactiveConfig) {
            this.mlInteractiveLivenessConfig = interactiveConfig;
            return this;
        }

        public Builder setDetectionTimeOut(long detectTimeOut) {
            this.detectionTimeOut = detectTimeOut;
            return this;
        }

        public MLInteractiveLivenessCaptureConfig build() {
            return new MLInteractiveLivenessCaptureConfig(this.type, this.switchMask, this.switchSunglass,
                this.options, this.mlInteractiveLivenessConfig, this.faceRect, this.detectionTimeOut);
        }
    }
}
