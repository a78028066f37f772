/*
 * Contract the host app implements for the cashier. getAuthCode must answer through the given
 * response callback, from any thread. onResume is called whenever the cashier resumes after a
 * payment attempt.
 */
package com.fennotix.cpcn_cashier_sdk;

import android.app.Activity;

public interface CreateOrderCallback {

    /**
     * 微信支付方式
     */
    String PAYWAY_WEIXIN = "weixin";

    /**
     * 支付宝支付方式
     */
    String PAYWAY_ALIPAY = "alipay";

    /**
     * 云闪付支付方式
     */
    String PAYWAY_UNIONPAY = "unionpay";

    /**
     * @param payway 支付方式，alipay-支付宝,weixin-微信,unionpay-云闪付
     */
    void getAuthCode(String payway, CreateOrderResponseCallback createOrderResponseCallback);

    /**
     * 用户结束支付返回应用时，应用需要对此次交易状态进行确认
     * @param hasStatus 在SDK收银台界面已经设置过一次支付状态，不需要再次确认
     */
    void onResume(boolean hasStatus, Activity activity);
}
