/*
 * Reply body with a single result string and no setters; it stays null until parsed.
 */
package com.telmero.mcop.network.web.response;

/** 扫码登录结果: "ok" when accepted. */
public class LoginByQrcodeResp {
    private String result;

    public String getResult() { return result; }
}
