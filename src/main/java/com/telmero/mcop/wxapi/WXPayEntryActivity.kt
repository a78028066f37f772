/*
 * One activity serves both sides of the payment. A launch from the app turns the JSON extra into a
 * PayReq and sends it. A launch carrying WeChat's answer, caught in onCreate or onNewIntent, goes
 * through handleIntent to onResp, which sets the result and closes. Only pay responses are acted
 * on.
 */
package com.telmero.mcop.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.telmero.libcommon.wxapi.WeChatConstant
import com.telmero.mcop.R
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.ToastUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * 微信支付: sends the page's order (extra payData, WeChat's app-pay fields) to WeChat; WeChat's answer comes back
 * here and a paid order returns RESULT_OK. When WeChat can't take the order the screen closes unpaid.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, WeChatConstant.WE_CHAT_APP_ID)
        // When this launch already holds an answer, handleIntent passes it to onResp and no new
        // order is sent.
        if (api.handleIntent(intent, this)) return
        // A missing extra yields an empty object and optString tolerates missing keys, but an
        // extra that is not valid JSON makes this constructor throw.
        val data = JSONObject(intent.getStringExtra(ActivityIntentUtils.EXTRA_WX_PAY_DATA) ?: "{}")
        val req = PayReq().apply {
            appId = WeChatConstant.WE_CHAT_APP_ID
            partnerId = data.optString("partnerid")
            prepayId = data.optString("prepayid")
            nonceStr = data.optString("noncestr")
            timeStamp = data.optString("timestamp")
            packageValue = data.optString("package")
            sign = data.optString("sign")
        }
        if (!api.sendReq(req)) {
            ToastUtil.shortShow(getString(R.string.open_wechat_error))
            // No answer will come back, so the screen closes with the default RESULT_CANCELED.
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any code but ERR_OK, such as a cancel or an error, counts as unpaid.
            setResult(if (resp.errCode == BaseResp.ErrCode.ERR_OK) RESULT_OK else RESULT_CANCELED)
            finish()
        }
    }
}
