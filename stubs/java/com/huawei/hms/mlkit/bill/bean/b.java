// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.mlkit.bill.bean;

/** A bill report: the bill factor (a) and the invoke count (b). */
public class b {
    private String billFactor, invokeCount;
    public void a(String billFactor) { this.billFactor = billFactor; }
    public String a() { return billFactor; }
    public void b(String invokeCount) { this.invokeCount = invokeCount; }
    public String b() { return invokeCount; }
}
