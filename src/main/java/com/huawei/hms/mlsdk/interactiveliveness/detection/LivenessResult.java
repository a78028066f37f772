/*
 * Holds the outcome of one liveness step: a bitmap, score, index, total, state code and action
 * type. It can only be created through its builder, which copies each builder field into a new
 * instance.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.graphics.Bitmap;

/**
 * Liveness Result
 */
public class LivenessResult {
    /**
     * Of all the fields, only index and stateCode can be changed after build().
     */
    private int index;

    private Bitmap bitmap;

    private float score;

    private int total;

    private int stateCode;

    private int actionType;

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public int getActionType() {
        return actionType;
    }

    /**
     * A private constructor makes the builder the only way to create an instance.
     */
    private LivenessResult() {
    }

    public float getScore() {
        return score;
    }

    public int getIndex() {
        return index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Like setStateCode, this changes a result that has already been built.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Any field not set keeps the Java default: 0, 0.0f or null.
     */
    public static final class LivenessResultBuilder {
        private Bitmap bitmap;
        private int index;
        private float score;
        private int total;
        private int stateCode;
        private int actionType;

        public LivenessResultBuilder setStateCode(int stateCode) {
            this.stateCode = stateCode;
            return this;
        }

        public LivenessResultBuilder setActionType(int actionType) {
            this.actionType = actionType;
            return this;
        }

        public LivenessResultBuilder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public LivenessResultBuilder setIndex(int index) {
            this.index = index;
            return this;
        }

        public LivenessResultBuilder setScore(float score) {
            this.score = score;
            return this;
        }

        public LivenessResultBuilder setTotal(int total) {
            this.total = total;
            return this;
        }

        /**
         * Each call returns a new instance with the builder's current values, so the builder can
         * be reused. Later builder changes do not affect results already built. The bitmap
         * reference is shared, not copied.
         */
        public LivenessResult build() {
            LivenessResult livenessResult = new LivenessResult();
            livenessResult.index = this.index;
            livenessResult.bitmap = this.bitmap;
            livenessResult.score = this.score;
            livenessResult.total = this.total;
            livenessResult.stateCode = this.stateCode;
            livenessResult.actionType = this.actionType;
            return livenessResult;
        }
    }
}
