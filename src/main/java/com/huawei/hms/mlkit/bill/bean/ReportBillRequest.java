/*
 * Plain bean pairing a bill factor with an invocation count and a report time; it has no logic
 * beyond its getters and setters.
 */
package com.huawei.hms.mlkit.bill.bean;

public class ReportBillRequest {
    private String billFactor;

    private int invokeCount;

    private long reportTime;

    public String getBillFactor() {
        return billFactor;
    }

    public int getInvokeCount() {
        return invokeCount;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setBillFactor(String billFactor) {
        this.billFactor = billFactor;
    }

    public void setInvokeCount(int invokeCount) {
        this.invokeCount = invokeCount;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }
}
