/*
 * Requests a payment auth code from the backend for the payment library, then reports the outcome
 * to the caller's listener. The pay way string becomes a channel number and is sent with the party
 * id and the local user's code. The request runs on the IO scheduler, and its result is delivered
 * on the main thread. On success, the listener gets the code and the activity stores the returned
 * out-trade number. A failure or error code reports the fixed code "1005" with a message instead.
 */
package com.telmero.mcop.activity.webview

import com.telmero.libcommon.utils.UserUtils
import com.telmero.libpay.PayUtils
import com.telmero.mcop.network.retrofit.model.AuthCodeRequestModel
import com.telmero.mcop.network.retrofit.BaseJson
import com.telmero.mcop.network.retrofit.RetrofitFactory
import com.telmero.mcop.network.retrofit.base.BaseObserver
import com.telmero.mcop.network.retrofit.model.AuthCodeModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SimpleWebViewCpcnAuthCodeGetter(private val activity: SimpleWebViewActivity) :
    PayUtils.OnGetAuthCode {
    override fun onGet(
        payWay: String?, partyId: String?,
        onGetAuthCodeStateListener: PayUtils.OnGetAuthCodeStateListener?,
    ) {
        val map: MutableMap<String, Any?> = HashMap()
        // Pay way to channel: "weixin" gives 1, "alipay" gives 2 and "unionpay" gives 3. Any other
        // value, including null, stays 0, so it is sent as "0".
        var payWayInt = 0
        when (payWay) {
            "weixin" -> payWayInt = 1
            "alipay" -> payWayInt = 2
            "unionpay" -> payWayInt = 3
        }
        // the same form as the Mine page's request (OpenCpcnPaymentAuthCodeListener)
        map["params"] = RetrofitFactory.getParam(AuthCodeRequestModel().apply {
            // userCode is null when there is no local user. The request is still sent.
            partyFeeId = partyId; payChannel = payWayInt.toString(); userCode = UserUtils.getLocalUser()?.userCode })
        RetrofitFactory.getInstence().API().getAuthCode(map as MutableMap<String?, Any?>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<AuthCodeModel?>() {
                override fun onSuccess(result: BaseJson<AuthCodeModel?>?) {
                    // A null result or null data gives the listener a null code. The message
                    // argument is always null on success.
                    onGetAuthCodeStateListener?.onGetAuthCodeState((if (result != null && result.data != null) result.data!!.authCode else null),
                        null)
                    // This runs after the listener call, so code inside that callback still sees
                    // the previous mOutTradeNo.
                    activity.mOutTradeNo = if (result != null && result.data != null) result.data!!.outTradeNo else null
                }

                override fun onFailure(e: Throwable?, isNetWorkError: Boolean) {
                    // Covers network and other failures. The message is the throwable's toString,
                    // or null if there is no throwable.
                    onGetAuthCodeStateListener?.onGetAuthCodeState("1005", e?.toString())
                }

                @Throws(Exception::class)
                override fun onCodeError(result: BaseJson<AuthCodeModel?>?) {
                    // The base class's error handling runs first, and then the listener is told
                    // "1005" with the server's msg.
                    super.onCodeError(result)
                    onGetAuthCodeStateListener?.onGetAuthCodeState("1005", result?.msg)
                }
            })
    }
}
