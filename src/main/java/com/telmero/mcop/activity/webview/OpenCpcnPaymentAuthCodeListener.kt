/*
 * Fetches a payment auth code from the server. The pay method becomes a channel code and is packed
 * with the fee id and the local user code into a request model. That model is sent through the
 * Retrofit API on the io scheduler. The result reaches CpcnPaymentAuthCodeObserver on the main
 * thread.
 */
package com.telmero.mcop.activity.webview

import com.telmero.libcommon.utils.UserUtils
import com.telmero.libpay.PayUtils
import com.telmero.mcop.network.retrofit.RetrofitFactory
import com.telmero.mcop.network.retrofit.model.AuthCodeRequestModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 支付授权码获取接口
 */
class OpenCpcnPaymentAuthCodeListener(private val activity: WebFragment) : PayUtils.OnGetAuthCode {
    /**
     * Channel mapping: weixin gives 1, alipay 2 and unionpay 4, while null or any other value
     * gives 0.
     */
    override fun onGet(payWay: String?, partyId: String?, onGetAuthCodeStateListener: PayUtils.OnGetAuthCodeStateListener?) {
        val params = HashMap<String, Any>()

        // 支付渠道需要转换码
        val payChannel = when (payWay) {
            "weixin" -> "1" // 微信
            "alipay" -> "2" // 支付宝
            "unionpay" -> "4" // 银联
            else -> "0"
        }

        val model: AuthCodeRequestModel = AuthCodeRequestModel().apply {
            this.partyFeeId = partyId
            this.payChannel = payChannel
            // With no local user, userCode stays null.
            this.userCode = UserUtils.getLocalUser()?.userCode
        }
        params["params"] = RetrofitFactory.getParam(model)

        RetrofitFactory.getInstence()
                .API()
                .getAuthCode(params)
                // 子线程访问网络
                .subscribeOn(Schedulers.io())
                // 回调到主线程更新UI
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CpcnPaymentAuthCodeObserver(onGetAuthCodeStateListener, activity))
    }
}
