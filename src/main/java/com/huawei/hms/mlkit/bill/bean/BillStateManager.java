/*
 * Keeps one process-wide bill state and a per-run use counter. checkBillState tests the stored
 * DeviceBillStateInfo against its return code, its offline use-count threshold and its offline
 * duration threshold, and returns a string code that is "0" only when every test passes.
 * addUseCount raises both the run counter and the info's sumCount, so a later checkBillState sees
 * the higher total. isOverReportBillThreshold compares the run counter with the report threshold
 * and needs setDeviceBillStateInfo to have stored a non-null info first.
 */
package com.huawei.hms.mlkit.bill.bean;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.interactiveliveness.detection.StringBuilderUtil;

public class BillStateManager {

    private static BillStateManager instance = new BillStateManager();

    private final static String logTag = StringBuilderUtil.create("ML_BILL").append("a").toString();
    /**
     * Volatile, so an info set on one thread is visible to the others that read it.
     */
    private volatile DeviceBillStateInfo deviceBillStateInfo;

    private volatile int runUseCount = 0;

    private BillStateManager() {
    }

    public static BillStateManager getInstance() {
        return instance;
    }

    public void setDeviceBillStateInfo(DeviceBillStateInfo deviceBillStateInfo) {
        this.deviceBillStateInfo = deviceBillStateInfo;
    }

    public DeviceBillStateInfo getDeviceBillStateInfo() {
        return deviceBillStateInfo;
    }

    public boolean isOverReportBillThreshold() {
        // Uses >=, so with a threshold of 5 the fifth counted use already returns true.
        if (runUseCount >= deviceBillStateInfo.getReportBillThreshold()) {
            SmartLog.e(logTag, "use over report bill count threshold");
            return true;
        }
        return false;
    }

    public String checkBillState() {
        // A missing info returns "7001" before any other check is made.
        if (deviceBillStateInfo == null) {
            SmartLog.e(logTag, "deviceBillStateInfo is null, cloud and local info not get.");
            return "7001";
        }

        SmartLog.i(logTag, StringBuilderUtil.create("deviceBillStateInfo.getRetCode() is ").append(deviceBillStateInfo.getRetCode()).toString());
        // Any code other than "0" is passed back unchanged, and retCode must be non-null because
        // equals is called on it.
        if (!deviceBillStateInfo.getRetCode().equals("0")) {
            SmartLog.e(logTag, StringBuilderUtil.create("state info can not use mode, reason is ").append(deviceBillStateInfo.getRetMsg()).toString());
            return deviceBillStateInfo.getRetCode();
        }

        // The count check runs before the time check, so when both limits are exceeded the result
        // is "6001".
        if (deviceBillStateInfo.getSumCount() >= deviceBillStateInfo.getOfflineUseCountThreshold()) {
            SmartLog.e(logTag, "offline use count over threshold, failed");
            return "6001";
        }

        long currentTime = System.currentTimeMillis();
        SmartLog.d(logTag, "current time is " + currentTime);

        // Integer division turns elapsed milliseconds into whole seconds. With a threshold of 60,
        // 59999 ms elapsed gives 59 and passes, while 60000 ms gives 60 and returns "6002".
        if ((currentTime - deviceBillStateInfo.getStartTime()) / 1000
                >= deviceBillStateInfo.getOfflineDurationThreshold()) {
            SmartLog.e(logTag, StringBuilderUtil.create("offline use over the time threshold ,start time is ").append(deviceBillStateInfo.getStartTime()).toString());
            return "6002";
        }

        return "0";
    }

    public void setRunUseCount(int count) {
        this.runUseCount = count;
    }

    public void addUseCount(int count) {
        // The run counter grows even when no info is set; only sumCount depends on the info.
        runUseCount = runUseCount + count;
        SmartLog.i(logTag, StringBuilderUtil.create("count add, runUseCount is ").append(runUseCount).toString());
        if (deviceBillStateInfo == null) {
            SmartLog.d(logTag, "runUseCount and SumCount is null");
        } else {
            deviceBillStateInfo.setSumCount(deviceBillStateInfo.getSumCount() + count);
            SmartLog.i(logTag, StringBuilderUtil.create("count add, sumCount is ").append(deviceBillStateInfo.getSumCount()).toString());
        }
    }
}
