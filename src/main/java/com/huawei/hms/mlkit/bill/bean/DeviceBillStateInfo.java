/*
 * Mutable bean for a device's billing state: a result code and message, three thresholds, a factor
 * string, a start time, a running use count and a list of use-time strings. BillStateManager reads
 * the code, the thresholds and the start time in checkBillState, and raises sumCount through
 * setSumCount on each addUseCount. toString serializes the fields to JSON with Gson.
 */
package com.huawei.hms.mlkit.bill.bean;

import com.google.gson.Gson;

import java.util.List;

public class DeviceBillStateInfo {

    /**
     * Only "0" lets checkBillState go on to the threshold checks.
     */
    private String retCode;

    private String retMsg;

    private int reportBillThreshold;

    private int offlineUseCountThreshold;

    /**
     * Compared against whole seconds elapsed since startTime.
     */
    private long offlineDurationThreshold;

    private String billFactor;

    /**
     * In epoch milliseconds, since it is subtracted from System.currentTimeMillis.
     */
    private long startTime;

    /**
     * Blocks use once it is greater than or equal to offlineUseCountThreshold.
     */
    private int sumCount;

    private List<String> useTimeInfoList;

    public String getBillFactor() {
        return billFactor;
    }

    public long getOfflineDurationThreshold() {
        return offlineDurationThreshold;
    }

    public int getOfflineUseCountThreshold() {
        return offlineUseCountThreshold;
    }

    public int getReportBillThreshold() {
        return reportBillThreshold;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSumCount() {
        return sumCount;
    }

    public List<String> getUseTimeInfoList() {
        return useTimeInfoList;
    }

    public void setBillFactor(String billFactor) {
        this.billFactor = billFactor;
    }

    public void setOfflineDurationThreshold(long offlineDurationThreshold) {
        this.offlineDurationThreshold = offlineDurationThreshold;
    }

    public void setOfflineUseCountThreshold(int offlineUseCountThreshold) {
        this.offlineUseCountThreshold = offlineUseCountThreshold;
    }

    public void setReportBillThreshold(int reportBillThreshold) {
        this.reportBillThreshold = reportBillThreshold;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public void setUseTimeInfoList(List<String> useTimeInfoList) {
        this.useTimeInfoList = useTimeInfoList;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call, and by Gson's default any null fields are left out of
        // the JSON.
        return new Gson().toJson(this);
    }
}
