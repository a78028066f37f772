// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.mlkit.bill.bean;

/** The billing service's answer to a bill report. */
public class ReportBillResponse {
    private String retCode, retMsg;
    private ReportBillRspData data;
    public String getRetCode() { return retCode; }
    public String getRetMsg() { return retMsg; }
    public ReportBillRspData getData() { return data; }
}
