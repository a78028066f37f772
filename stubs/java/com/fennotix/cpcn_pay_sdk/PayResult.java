// Stand-in for the CPCN pay SDK (not served by any registry): only the members this app calls.
package com.fennotix.cpcn_pay_sdk;

/** An Alipay outcome: "9000" is paid, anything else is not; memo says why. */
public class PayResult {
    private final String resultStatus;
    private final String memo;

    public PayResult(String resultStatus, String memo) {
        this.resultStatus = resultStatus;
        this.memo = memo;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
