/*
 * Holds process-wide guide-detection state in one eagerly created instance reached through
 * getInstance(). InteractiveLivenessStateCodeEnum sets and clears the guide-completion flags as
 * result codes arrive and during its one-second pauses. The config builder stores each randomly
 * drawn action list here. While lastDetection is set and the stored list has the requested length,
 * the builder returns that same list instead of drawing a new one. Fields are public and
 * unsynchronized, so every reader and writer works on the one shared instance.
 */
package com.huawei.hms.mlsdk.interactiveliveness.action;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to record guide detection status
 */
public class GuideDetectionInfo {
    /**
     * Created when the class loads, so getInstance() never returns null and every caller sees the
     * same state.
     */
    private static GuideDetectionInfo guideDetectionInfo = new GuideDetectionInfo();

    /**
     * Cleared by showTimeTextView and set again one second later; guide success sets it to true at
     * once.
     */
    public boolean firstGuideDetectionIsEnd = false;

    public boolean notFirstGuideDetectionIsEnd = false;

    public Bitmap faceBitmap;

    /**
     * Read by the config builder to decide whether the stored actionsList is reused.
     */
    public boolean lastDetection = false;

    public List<MLInteractiveLivenessAction> actionsList = new ArrayList<>();

    private GuideDetectionInfo() {
    }

    public static GuideDetectionInfo getInstance() {
        return guideDetectionInfo;
    }

    public List<MLInteractiveLivenessAction> getActionsList() {
        return actionsList;
    }

    public Bitmap getFaceBitmap() {
        return faceBitmap;
    }

    public boolean getFirstGuideDetectionIsEnd() {
        return firstGuideDetectionIsEnd;
    }

    public boolean getNotFirstGuideDetectionIsEnd() {
        return notFirstGuideDetectionIsEnd;
    }

    public boolean isLastDetection() {
        return lastDetection;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setActionsList(List<MLInteractiveLivenessAction> actionsList) {
        this.actionsList = actionsList;
    }

    public void setFaceBitmap(Bitmap faceBitmap) {
        this.faceBitmap = faceBitmap;
    }

    public void setFirstGuideDetectionIsEnd(boolean firstGuideDetectionIsEnd) {
        this.firstGuideDetectionIsEnd = firstGuideDetectionIsEnd;
    }

    public void setLastDetection(boolean lastDetection) {
        this.lastDetection = lastDetection;
    }

    public void setNotFirstGuideDetectionIsEnd(boolean notFirstGuideDetectionIsEnd) {
        this.notFirstGuideDetectionIsEnd = notFirstGuideDetectionIsEnd;
    }
}
