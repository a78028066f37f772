/*
 * Bean carrying the same three thresholds, with the same names and types, that DeviceBillStateInfo
 * holds: report count, offline use count and offline duration. It has no logic of its own.
 */
package com.huawei.hms.mlkit.bill.bean;

public class ReportBillRspData {

    private int reportBillThreshold;

    private int offlineUseCountThreshold;

    /**
     * A long, like the duration threshold that BillStateManager compares with elapsed whole
     * seconds.
     */
    private long offlineDurationThreshold;

    public long getOfflineDurationThreshold() {
        return offlineDurationThreshold;
    }

    public int getOfflineUseCountThreshold() {
        return offlineUseCountThreshold;
    }

    public int getReportBillThreshold() {
        return reportBillThreshold;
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
}
