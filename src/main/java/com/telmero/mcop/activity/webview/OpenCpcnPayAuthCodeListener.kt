/*
 * Forwards a payment request to the web page. It maps the pay method to a channel code, saves the
 * state listener on the activity, and calls the page's toPay with a JSON string.
 */
package com.telmero.mcop.activity.webview

import com.telmero.libpay.PayUtils

import org.json.JSONObject

/**
 * 支付-通知页面发起支付
 */
class OpenCpcnPayAuthCodeListener(private val activity: WebViewSimpleActivity) : PayUtils.OnGetAuthCode {
    /**
     * The mapping gives "alipay" the code "2", while null or any unknown value gets "0".
     */
    override fun onGet(payWay: String?, orderId: String?, onGetAuthCodeStateListener: PayUtils.OnGetAuthCodeStateListener?) {
        val params = HashMap<Any, Any>()

        // 支付渠道需要转换码
        val payChannel = when (payWay) {
            "weixin" -> "1" // 微信
            "alipay" -> "2" // 支付宝
            "unionpay" -> "4" // 银联
            else -> "0"
        }

        activity.mOnGetAuthCodeStateListener = onGetAuthCodeStateListener

        // 参数
        val paramJson = JSONObject().apply {
            put("payWay", payChannel)
            put("orderId", orderId)
        }
        val jsonData = paramJson.toString()
        // WebView calls must run on the UI thread, hence runOnUiThread.
        activity.runOnUiThread {
            activity.webView?.evaluateJavascript("javascript:toPay('$jsonData')") {}
        }
    }
}
