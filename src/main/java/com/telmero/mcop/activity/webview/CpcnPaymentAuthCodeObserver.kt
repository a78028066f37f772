/*
 * Relays the auth-code request's result to the payment listener. On success it passes the auth
 * code with a null message and stores the trade number on the fragment. On any server or network
 * error it passes code "1005" with a message.
 */
package com.telmero.mcop.activity.webview

import com.telmero.libpay.PayUtils
import com.telmero.mcop.network.retrofit.BaseJson
import com.telmero.mcop.network.retrofit.base.BaseObserver
import com.telmero.mcop.network.retrofit.model.AuthCodeModel

/**
 * 支付授权码订阅
 */
class CpcnPaymentAuthCodeObserver(private val onGetAuthCodeStateListener: PayUtils.OnGetAuthCodeStateListener?,
                                       private val activity: WebFragment) : BaseObserver<AuthCodeModel>() {
    override fun onSuccess(result: BaseJson<AuthCodeModel>?) {
        onGetAuthCodeStateListener?.onGetAuthCodeState(result?.data?.authCode, null)
        // This runs after the listener call, so mOutTradeNo is not yet set while the listener
        // handles the code.
        activity.mOutTradeNo = result?.data?.outTradeNo
    }

    override fun onCodeError(result: BaseJson<AuthCodeModel>?) {
        super.onCodeError(result)
        onGetAuthCodeStateListener?.onGetAuthCodeState("1005", result?.msg)
    }

    override fun onFailure(e: Throwable?, isNetWorkError: Boolean) {
        onGetAuthCodeStateListener?.onGetAuthCodeState("1005", e?.toString())
    }
}
