/*
 * Response that carries failCount, the number of failed login verifications it reports.
 */
package com.telmero.mcop.network.web.response;

public class LoginVerifyTimeResp {

    private int failCount;

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }
}
