/*
 * Turns each frame into a liveness result by asking the shared detector to check the action that
 * matches the current progress count. It then folds timeout, session-flag and completion rules
 * into the result's state code. create builds or reuses a cached analyzer, sets the static action
 * count and initializes the detector. analyseFrame runs per frame and reports the terminal codes
 * to the bill service. releaseAndReportBill releases the detector and the bill service and resets
 * the shared progress and flag.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.activeliveness.InteractiveLivenessDetectionParcel;
import com.huawei.hms.mlkit.activeliveness.LivenessDetectionFrameParcel;
import com.huawei.hms.mlkit.activeliveness.LivenessDetectionOptionsParcel;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs one step of an action sequence per frame; the progress counter lives in the shared
 * LivenessDetector and the session flag and timestamp in SessionState, so every analyzer
 * instance shares them.
 */
public class InteractiveLivenessAnalyzer
extends MLAnalyzer<LivenessResult> {
    private static final String TAG = "u";
    /**
     * Static, and overwritten by every create call with the latest config's list size, so the most
     * recently created analyzer sets the completion threshold for all of them.
     */
    public static int actionCount = 3;
    /**
     * Cache keyed by application key plus config; it is read and written only inside the
     * synchronized create.
     */
    private static Map<AppSettingHolder<DetectionConfig>, InteractiveLivenessAnalyzer> instances;
    private Boolean outputEnabled = true;
    private int frameCount = 0;
    private DetectionConfig config;
    private DeviceBillFacade billService;
    private MLApplication application;
    /**
     * Placeholder until create stores the detector's initialize result; any negative value makes
     * every analyseFrame return that code alone.
     */
    private int initRetCode = -99;

    private InteractiveLivenessAnalyzer(MLApplication m, DetectionConfig c) {
        this.application = m;
        this.config = c;
        this.billService = new DeviceBillFacade(m.getAppContext(), m.getAppSetting(), "InteractiveLivenessDetection");
    }

    /**
     * Synchronized so the cache lookup, the insertion and the actionCount write happen as one
     * step. A cached analyzer gets the new config but keeps its bill service and application.
     * Initialize runs again on every call, so initRetCode reflects the latest attempt.
     */
    protected static synchronized InteractiveLivenessAnalyzer create(MLApplication m, DetectionConfig c) {
        LogUtil2.info(TAG, "Create detection analyzer");
        actionCount = c.getActionTypes().size();
        AppSettingHolder<DetectionConfig> holder = AppSettingHolder.create(m.getUniqueKey(), c);
        InteractiveLivenessAnalyzer analyzer = instances.get(holder);
        if (analyzer == null) {
            analyzer = new InteractiveLivenessAnalyzer(m, c);
            instances.put(holder, analyzer);
        } else {
            analyzer.config = c;
        }
        LivenessDetector client = LivenessDetector.getInstance();
        m.getAppContext();
        client.prepare();
        Bundle bundles = m.toBundle();
        bundles.putString("com.huawei.hms.client.service.name:ml-computer-vision", "ml-computer-vision-interactive-livenessdetection:3.12.0.300");
        LivenessDetectionOptionsParcel options = new LivenessDetectionOptionsParcel(bundles);
        analyzer.initRetCode = LivenessDetector.getInstance().initialize2(options, analyzer.billService);
        if (analyzer.initRetCode < 0) {
            LogUtil2.error(TAG, "Initial failed.");
            Log.e("ML_BILL" + TAG, "initRetCode is " + analyzer.initRetCode);
        }
        return analyzer;
    }

    @Override
    public SparseArray<LivenessResult> analyseFrame(MLFrame mLFrame) {
        if (mLFrame == null) {
            throw new IllegalArgumentException("Missing frame.");
        }
        MLFrame frame = mLFrame.getFrame(false, true);
        SparseArray<LivenessResult> sparseArray = new SparseArray<>();
        // Init failure wins over everything else: the caller gets one result at key 0 carrying the
        // negative code, and no detection or billing happens.
        if (this.initRetCode < 0) {
            Log.i("ML_BILL" + TAG, "create analyzer error, initRetCode is " + this.initRetCode);
            sparseArray.put(0, new LivenessResult.LivenessResultBuilder().setStateCode(this.initRetCode).build());
            return sparseArray;
        }
        // Any nonzero bill state is passed straight back as the result's state code, and no
        // detection runs.
        int billState = this.billService.getBillCount();
        if (billState != 0) {
            Log.i("ML_BILL" + TAG, "run state can not use service, offline count or time is over, stateCode is " + billState);
            sparseArray.put(0, new LivenessResult.LivenessResultBuilder().setStateCode(billState).build());
            return sparseArray;
        }
        Bundle bundles = this.application.toBundle();
        bundles.putString("com.huawei.hms.client.service.name:ml-computer-vision", "ml-computer-vision-interactive-livenessdetection:3.12.0.300");
        LivenessDetectionOptionsParcel options = new LivenessDetectionOptionsParcel(bundles);
        DetectionConfig config = this.config;
        // The shared progress count picks which configured action the detector checks on this
        // frame.
        int correctCount = LivenessDetector.getInstance().getActionCorrectCount();
        // If the list is shorter than actionCount, or the count is past the last index, only an
        // error is logged. Options then keep whatever actionType and type their constructor set.
        if (config.getActionTypes().size() < actionCount) {
            LogUtil2.error(TAG, "ActionType list num is less than three, list num is : " + config.getActionTypes().size());
        } else if (correctCount > config.getActionTypes().size() - 1) {
            LogUtil2.error(TAG, "CorrectCount num is less than ActionType list num -1");
        } else {
            // Every branch reads the entry at index correctCount; for example, a count of 1
            // selects the second action in the list.
            if (correctCount == 0) {
                options.actionType = config.getActionTypes().get(0);
            } else if (correctCount == 1) {
                options.actionType = config.getActionTypes().get(1);
            } else if (correctCount == 2) {
                options.actionType = config.getActionTypes().get(2);
            } else {
                options.actionType = config.getActionTypes().get(correctCount);
            }
            options.type = this.config.getType();
        }
        // This reset runs after the action was chosen. On the frame after a completed run, the
        // choice above still used the old count, and index 0 is chosen only from the next frame
        // on.
        int currentCount = LivenessDetector.getInstance().getActionCorrectCount();
        if (currentCount == actionCount) {
            LivenessDetector.getInstance().setActionCorrectCount(0);
        }
        LivenessDetector client = LivenessDetector.getInstance();
        this.application.getAppContext();
        MLFrame.Property property = frame.acquireProperty();
        LivenessDetectionFrameParcel frameParcel = new LivenessDetectionFrameParcel(frame.getByteBuffer().array(),
                property.getWidth(), property.getHeight(), property.getQuadrant(), property.getFormatType(),
                frame.readBitmap());
        frameParcel.width = property.getWidth();
        frameParcel.height = property.getHeight();
        frameParcel.format = property.getFormatType();
        frameParcel.rotation = property.getQuadrant();
        ByteBuffer byteBuffer = frame.getByteBuffer();
        if (byteBuffer != null) {
            frameParcel.bytes = byteBuffer.array();
        }
        frameParcel.bitmap = frame.readBitmap();
        InteractiveLivenessDetectionParcel detectResult = client.detectLiveness(frameParcel, options, this.billService);
        LivenessResult result = new LivenessResult.LivenessResultBuilder().setActionType(detectResult.actionType).setStateCode(detectResult.stateCode).setBitmap(detectResult.bitmap).setScore(detectResult.score).build();
        LogUtil2.info(TAG, "ActionCorrectCount result.getStateCode: " + result.getStateCode());
        long now = System.currentTimeMillis();
        long lastTimestamp = SessionState.getInstance().getTimestamp();
        long timeout = this.config.getTimeout();
        // The timestamp is refreshed only on codes 2004 and 2003 below, so this measures time
        // since the last such result. At or past the timeout, the code becomes 5030 and progress
        // restarts.
        if (now - lastTimestamp >= timeout) {
            result.setStateCode(5030);
            LivenessDetector.getInstance().setActionCorrectCount(0);
        }
        if (result.getStateCode() == 2004) {
            long timestamp = System.currentTimeMillis();
            SessionState.getInstance().setTimestamp(timestamp);
        }
        // Checked before the flag is set below, so the frame that triggers a terminal code still
        // reports that code. Only later frames read 5020, until releaseAndReportBill clears the
        // flag.
        if (SessionState.getInstance().getFlag()) {
            result.setStateCode(5020);
        }
        // Once flagged, results are forced to 5020, which matches neither this check nor the 2003
        // branch, so progress stays at 0 for the rest of the session.
        if (result.getStateCode() == 5030 || result.getStateCode() == 1009 || result.getStateCode() == 2002 || result.getStateCode() == 1014) {
            SessionState.getInstance().setFlag(true);
            LivenessDetector.getInstance().setActionCorrectCount(0);
            LogUtil2.info(TAG, "RemoteOnDeviceLivenessDetection.getInstance.getActionCorrectCount: " + LivenessDetector.getInstance().getActionCorrectCount());
        }
        LogUtil2.info(TAG, "ActionCorrect num is " + LivenessDetector.getInstance().getActionCorrectCount());
        if (result.getStateCode() == 2003) {
            LogUtil2.info(TAG, "ActionCorrect count, actionType is " + result.getActionType());
            long timestamp = System.currentTimeMillis();
            SessionState.getInstance().setTimestamp(timestamp);
            int count = LivenessDetector.getInstance().getActionCorrectCount();
            LivenessDetector.getInstance().setActionCorrectCount(count + 1);
        }
        LogUtil2.info(TAG, "ActionCorrect num is after " + LivenessDetector.getInstance().getActionCorrectCount());
        // For example, with three actions and a count of 2, a further 2003 raises the count to 3
        // and the result is reported as 9999.
        if (LivenessDetector.getInstance().getActionCorrectCount() == actionCount) {
            result.setStateCode(9999);
        }
        int stateCode = result.getStateCode();
        // Each frame ending with one of these codes adds one bill entry, stamped with the current
        // time in milliseconds.
        if (stateCode == 2002 || stateCode == 5030 || stateCode == 1009 || stateCode == 9999 || stateCode == 1014) {
            SmartLog.i("ML_BILL_countBill", "result.getStateCode is " + result.getStateCode());
            long l = System.currentTimeMillis();
            this.billService.addBillCount(1, String.valueOf(l));
        }
        LogUtil2.info(TAG, "result.getStateCode: " + result.getStateCode() + " afterResult.getStateCode: " + result.getStateCode());
        // The completing frame is still output, because outputEnabled is cleared only afterwards.
        // With actionCount 3, the next four frames return an empty array and output resumes on the
        // fifth.
        if (this.outputEnabled.booleanValue()) {
            sparseArray.put(0, result);
        }
        ++this.frameCount;
        // After a completed detection, output stays off until more than actionCount frames have passed.
        if (result.getStateCode() == 9999) {
            this.outputEnabled = false;
            this.frameCount = 0;
        } else if (this.frameCount > actionCount) {
            this.outputEnabled = true;
        }
        return sparseArray;
    }

    /**
     * Releases the shared detector, then resets the shared progress and session flag, so a later
     * analyseFrame starts at action 0 without the forced 5020. The bill service is released last.
     */
    public void releaseAndReportBill() throws IOException {
        LivenessDetector client = LivenessDetector.getInstance();
        this.application.getAppContext();
        client.release();
        LivenessDetector.getInstance().setActionCorrectCount(0);
        SessionState.getInstance().setFlag(false);
        Log.i("ML_BILL" + TAG, "deviceBillService.releaseAndReportBill");
        this.billService.release();
    }

    public DetectionConfig getConfig() {
        return this.config;
    }

    static {
        instances = new HashMap<AppSettingHolder<DetectionConfig>, InteractiveLivenessAnalyzer>();
    }
}
