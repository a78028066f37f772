/*
 * A read-only payload that Gson fills with the authorisation code and its order number.
 */
package com.telmero.mcop.network.retrofit.model;

/** 支付授权码 and the order it belongs to. */
public class AuthCodeModel {
    private String authCode;
    private String outTradeNo;

    public String getAuthCode() { return authCode; }

    public String getOutTradeNo() { return outTradeNo; }
}
