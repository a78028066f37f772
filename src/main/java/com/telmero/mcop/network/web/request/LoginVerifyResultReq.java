/*
 * Request body that reports the outcome of a login verification for one login name; verifyResult
 * stays false until it is set.
 */
package com.telmero.mcop.network.web.request;

public class LoginVerifyResultReq {

    private String loginName;   // 登录名
    private boolean verifyResult;   // 验证结果

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public boolean getVerifyResult() {
        return verifyResult;
    }

    public void setVerifyResult(boolean verifyResult) {
        this.verifyResult = verifyResult;
    }
}
