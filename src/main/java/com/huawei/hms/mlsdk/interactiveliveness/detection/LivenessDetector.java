/*
 * Wraps LivenessDetectionImpl in a process-wide singleton that holds its initialized state.
 * detectLiveness initializes lazily on first use, which also initializes the billing state. It
 * then copies the face rectangle from RectHolder into the detector before each detection. release
 * destroys the native detector and clears the flag. The public state-changing methods are
 * synchronized on the single instance.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.graphics.Rect;
import android.util.Log;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.activeliveness.InteractiveLivenessDetectionParcel;
import com.huawei.hms.mlkit.activeliveness.LivenessDetectionFrameParcel;
import com.huawei.hms.mlkit.activeliveness.LivenessDetectionImpl;
import com.huawei.hms.mlkit.activeliveness.LivenessDetectionOptionsParcel;
import com.huawei.hms.mlsdk.common.MLApplication;

/**
 * Detector class, including detector initialize, use, release function
 */
public class LivenessDetector {
    /**
     * Stored and returned only; nothing shown here reads it.
     */
    private int detectionMode = 0;

    /**
     * Set once initialization succeeds and cleared by release, so the next detectLiveness call
     * initializes again.
     */
    private boolean initialized = false;

    /**
     * Plain counter with an unsynchronized getter and setter; this class does not change it
     * itself.
     */
    private int actionCorrectCount = 0;

    public int getActionCorrectCount() {
        return actionCorrectCount;
    }

    public void setActionCorrectCount(int actionCorrectCount) {
        this.actionCorrectCount = actionCorrectCount;
    }

    LivenessDetector() {
    }

    private static final class LivenessDetectorHolder {
        /**
         * Created on first use of getInstance, through the holder class's lazy class
         * initialization.
         */
        static final LivenessDetector INSTANCE = new LivenessDetector();
    }

    public static LivenessDetector getInstance() {
        return LivenessDetectorHolder.INSTANCE;
    }

    public void setDetectionMode(int detectionMode) {
        this.detectionMode = detectionMode;
    }

    public int getDetectionMode() {
        return detectionMode;
    }

    /**
     * Destroys only when initialized, so repeated calls are harmless.
     */
    public synchronized void release() {
        if (initialized) {
            destroy2();
            initialized = false;
        }
    }

    public synchronized void prepare() {
    }

    /**
     * Initializes the detector, then the billing state, and returns a status. Billing code
     * non-zero gives that code. Billing 0 with detector 0 gives 0 and marks the detector
     * initialized. Billing 0 with a non-zero detector status gives -1. Any exception gives -1.
     * Billing is initialized even when the detector fails.
     */
    public synchronized int initialize2(final LivenessDetectionOptionsParcel detectionOptions,
            final DeviceBillFacade deviceBillService) {
        LogUtil2.info("n", "Initial IS_REMOVED_DYNAMIC is true");
        int local_status = -1;
        try {
            local_status = LivenessDetectionImpl.getInstance()
                    .initialize(MLApplication.getInstance().getAppContext(), detectionOptions);
            int result = deviceBillService.initBillState();
            Log.i(new StringBuilder().append("ML_BILL").append("n").toString(),
                "local deviceBillService.initDeviceBill code is :" + result);
            if (result != 0) {
                local_status = result;
            } else if (local_status == 0) {
                initialized = true;
            } else {
                return -1;
            }
        } catch (RuntimeException exception) {
            LogUtil2.error("n", "Initialize RuntimeException e: RuntimeException");
            local_status = -1;
        } catch (Exception exception) {
            LogUtil2.error("n", "Initialize Exception e: Exception");
            local_status = -1;
        }
        return local_status;
    }

    public synchronized InteractiveLivenessDetectionParcel detectLiveness(
            LivenessDetectionFrameParcel livenessFrame,
            LivenessDetectionOptionsParcel detectOption,
            DeviceBillFacade deviceBillService) {
        InteractiveLivenessDetectionParcel
            detectionResult = new InteractiveLivenessDetectionParcel();
        // Any non-negative status from initialize2 marks the detector initialized, including a
        // non-zero billing code.
        if (!initialized) {
            int initResult = initialize2(detectOption, deviceBillService);
            if (initResult >= 0) {
                String logTag =
                        new StringBuilder().append("ML_BILL").append("com.huawei.hms.mlsdk.interactiveliveness.l.n").toString();
                Log.i(logTag,
                    StringBuilderUtil.create("initialize excute, isInitialed is")
                            .append(initialized)
                            .toString());
                initialized = true;
            }
        }
        // If initialization failed, an empty result parcel is returned.
        if (!initialized) {
            return detectionResult;
        }
        try {
            LogUtil2.info("com.huawei.hms.mlsdk.interactiveliveness.l.n",
                    "Detect IS_REMOVED_DYNAMIC is true");
            // The rectangle comes from the shared RectHolder. A null rectangle throws
            // NullPointerException, which the RuntimeException catch turns into the empty parcel.
            Rect rect = RectHolder.getInstance()
                    .getRect();
            LivenessDetectionImpl.getInstance()
                    .setFaceRect(rect.left, rect.right, rect.top, rect.bottom);
            detectionResult = LivenessDetectionImpl.getInstance()
                    .detectLivenessAction(livenessFrame, detectOption);
        } catch (RuntimeException exception) {
            LogUtil2.error("com.huawei.hms.mlsdk.interactiveliveness.l.n",
                "detect RuntimeException e = RuntimeException");
        } catch (Exception exception) {
            LogUtil2.error("com.huawei.hms.mlsdk.interactiveliveness.l.n",
                "Detect Exception e: Exception");
        }
        return detectionResult;
    }

    /**
     * Swallows any exception from destroy. It does not clear initialized; only release does that.
     */
    public synchronized void destroy2() {
        try {
            LivenessDetectionImpl.getInstance()
                    .destroy();
        } catch (Exception exception) {
            SmartLog.e("n", "Destroy Exception e: Exception");
        }
    }

}
