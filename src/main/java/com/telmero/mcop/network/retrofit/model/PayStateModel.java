/*
 * One status string, null when the reply omits it.
 */
package com.telmero.mcop.network.retrofit.model;

/** 订单支付状态: payStatus "1" is paid. */
public class PayStateModel {
    private String payStatus;

    public String getPayStatus() { return payStatus; }
}
