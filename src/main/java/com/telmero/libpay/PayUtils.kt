/*
 * Opens the CPCN cashier activity for an amount and connects its auth-code request to the caller.
 * The SDK calls getAuthCode with a pay way, which goes to OnGetAuthCode.onGet together with
 * partyId. The caller then reports back through OnGetAuthCodeStateListener, and that answer is
 * turned into the SDK's success or failure callback.
 */
package com.telmero.libpay

import android.app.Activity
import com.fennotix.cpcn_cashier_sdk.CPCNPayCashierActivity
import com.fennotix.cpcn_cashier_sdk.CreateOrderCallback
import com.fennotix.cpcn_cashier_sdk.CreateOrderResponseCallback

object PayUtils {

    fun toPay(
        activity: Activity,
        partyId: String?,
        amount: String?,
        appId: String? = null,
        onGetAuthCode: OnGetAuthCode?
    ) {
        // appId goes in as the last SDK argument and defaults to null.
        CPCNPayCashierActivity.startPay(
            activity,
            amount,
            object : CreateOrderCallback {
                override fun getAuthCode(
                    payWay: String?,
                    createOrderResponseCallback: CreateOrderResponseCallback?
                ) {
                    //根据支付方式获取授权码
                    onGetAuthCode?.let {
                        // partyId is passed in the orderSn slot. If onGetAuthCode is null, the
                        // SDK's request is never answered.
                        it.onGet(payWay, partyId, object : OnGetAuthCodeStateListener {
                            override fun onGetAuthCodeState(authCode: String?, errorInfo: String?) {
                                // "1234" goes to getAuthCodeFail with errorInfo. "0abc" goes to
                                // getAuthCodeSuccess, and so does a null authCode, because
                                // null?.startsWith gives null, which is not true.
                                if (authCode?.startsWith("1") == true) {
                                    //以"1"开头表示获取授权码失败
                                    createOrderResponseCallback?.getAuthCodeFail(errorInfo)
                                } else {
                                    //返回授权码
                                    createOrderResponseCallback?.getAuthCodeSuccess(authCode)
                                }
                            }
                        })
                    }
                }

                // The cashier activity is closed on resume whether or not hasStatus is set.
                override fun onResume(hasStatus: Boolean, cashierActivity: Activity?) {
                    cashierActivity?.finish()
                }
            },
            appId
        )
    }

    /**
     * Implemented by the caller to obtain an auth code for the chosen pay way and report it
     * through the given listener.
     */
    interface OnGetAuthCode {
        fun onGet(payWay: String?, orderSn: String?, onGetAuthCodeStateListener: OnGetAuthCodeStateListener?)
    }

    /**
     * An authCode starting with "1" is treated as a failure, and errorInfo is then passed to the
     * SDK.
     */
    interface OnGetAuthCodeStateListener {

        fun onGetAuthCodeState(authCode: String?, errorInfo: String?)
    }
}
