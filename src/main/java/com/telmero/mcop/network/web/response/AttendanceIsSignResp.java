/*
 * Read-only reply body whose code is a String, not a number. It must be compared as text, e.g.
 * "0".equals(getCode()), and a missing code is null.
 */
package com.telmero.mcop.network.web.response;

/** 签名状态: code "0" signed (pdfUrl), "1" to sign, "2" view signatures, "-1" error (msg). */
public class AttendanceIsSignResp {
    private String code;
    private String pdfUrl;
    private String msg;

    public String getCode() { return code; }

    public String getPdfUrl() { return pdfUrl; }

    public String getMsg() { return msg; }
}
