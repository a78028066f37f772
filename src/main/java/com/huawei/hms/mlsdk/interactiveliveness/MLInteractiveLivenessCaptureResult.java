/*
 * Outcome handed to notifySuccess: a state code, a captured bitmap, a score, an action type and a
 * frame number. The constructor is private, so results come from Builder. Builder fills only four
 * fields, so frameNum stays 0 until setFrameNum is called. The public setters let a built result
 * still be changed.
 */
package com.huawei.hms.mlsdk.interactiveliveness;

import android.graphics.Bitmap;

public final class MLInteractiveLivenessCaptureResult {

    private int stateCode;

    private Bitmap bitmap;

    private float score;

    private int actionType;

    private int frameNum;

    public int getStateCode() {
        return stateCode;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getScore() {
        return score;
    }

    public int getActionType() {
        return actionType;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    /**
     * Gets the frame number.
     */
    public int getFrameNum() {
        return this.frameNum;
    }

    /**
     * Sets the frame number.
     */
    public void setFrameNum(int frameNum) {
        this.frameNum = frameNum;
    }

    /**
     * Private, so results can be created only by Builder.
     */
    private MLInteractiveLivenessCaptureResult() { }

    public static final class Builder {

        private int stateCode;

        private Bitmap bitmap;

        private float score;

        private int actionType;

        public Builder() {
        }

        /**
         * Each setter returns the same builder so calls can be chained.
         */
        public Builder setStateCode2(int stateCode) {
            this.stateCode = stateCode;
            return this;
        }

        public Builder setBitmap2(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setScore2(float score) {
            this.score = score;
            return this;
        }

        public Builder setActionType2(int actionType) {
            this.actionType = actionType;
            return this;
        }

        /**
         * Each call makes a new result, so one builder can produce several independent ones. The
         * Bitmap reference is shared, not copied.
         */
        public MLInteractiveLivenessCaptureResult build() {
            MLInteractiveLivenessCaptureResult livenessCaptureResult = new MLInteractiveLivenessCaptureResult();
            livenessCaptureResult.stateCode = stateCode;
            livenessCaptureResult.bitmap = bitmap;
            livenessCaptureResult.score = score;
            livenessCaptureResult.actionType = actionType;
            return livenessCaptureResult;
        }
    }
}
