/*
 * Handles scanned QR codes for the picture pager screen it extends. onCreate loads the saved local
 * user from shared preferences. scanResult then URL-decodes the scanned text and routes it by
 * marker. Links to the app's own host open in a web view with the user's token appended. Other
 * markers trigger chat login, group join or account login, other http links open as they are, and
 * anything else shows a toast. Nothing is routed unless onCreate has loaded a local user.
 */
package com.telmero.mcop.activity.rong

import android.net.Uri
import android.os.Bundle
import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.libutils.StatusBarUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.webview.WebViewSimpleActivity
import com.telmero.mcop.constant.UrlConst
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.ScanResultUtil
import com.telmero.mcop.utils.StringUtil
import com.telmero.mcop.utils.ToastUtil
import io.rong.imkit.activity.PicturePagerActivity
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * 扫描二维码后的处理
 */
class MyPicturePagerActivity : PicturePagerActivity() {

    /**
     * Stays null when no stored user string was found, and then scanResult ignores every code.
     */
    var mLocalUser: LocalUserEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When nothing is stored under "local_user", this falls back to a fresh entity's string
        // form.
        val string = SharedPreferencesUtils.getParam(this, "local_user", LocalUserEntity().toString()).toString()
        if (!StringUtil.isEmpty(string)) {
            mLocalUser = JsonUtils.fromJson<LocalUserEntity>(string, LocalUserEntity::class.java)
        }
        StatusBarUtils.setFullScreen(this, false)
    }

    /**
     * @param code 二维码string
     */
    override fun scanResult(code: String) {
        super.scanResult(code)
        if (!StringUtil.isEmpty(code)) {
            var qrcodeStr: String? = null
            try {
                // On a malformed escape, the catch leaves qrcodeStr null, so every marker test
                // below is false and the final toast is shown.
                qrcodeStr = URLDecoder.decode(code, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            if (mLocalUser != null) {
                // Branches are tested in order and the first matching marker wins, so own-host
                // links get the token before the general http case. The host is read from the raw,
                // undecoded code.
                if (qrcodeStr?.contains("http") == true && code.contains("/mnsv/") && Uri.parse(code).host == UrlConst.getAlias(this)) {
                    // 链接附带token (only to the app's own server)
                    val url = code + if (code.contains("?")) "&token=${mLocalUser?.token}" else "?token=${mLocalUser?.token}"
                    ActivityIntentUtils.toWebViewActivity(this, url, "", WebViewSimpleActivity.TYPE_NO_TITLE_BAR)
                } else if (qrcodeStr?.contains("RCE_LOGIN") == true) { // 登录融云
                    val loginInfo = qrcodeStr.split("@").toTypedArray()
                    // Needs exactly three "@" parts; for example, "RCE_LOGIN@abc@xyz" passes
                    // "abc".
                    if (loginInfo.size == 3) {
                        ScanResultUtil.loginRongyunByQrcode(this, loginInfo[1])
                    } else {
                        ToastUtil.shortShow(resources.getString(R.string.rongyun_scan_qrcode_failed))
                    }
                } else if (qrcodeStr?.contains("key=rce://group/join?") == true) { //加群
                    if (!StringUtil.isEmpty(qrcodeStr) && qrcodeStr.contains("&")) {
                        val content = qrcodeStr.split("&").toTypedArray()
                        // For decoded text "A&B&C", B and C are passed; any other part count is
                        // dropped without a message.
                        if (content.size == 3) {
                            ScanResultUtil.getGroupInfoById(this, content[1], content[2])
                        }
                    }

                } else if (qrcodeStr?.contains("key=sealtalk://user/info?") == true) { //好友二维码不处理

                } else if (qrcodeStr?.contains("http") == true) {
                    // Reached only by http text that failed the own-host test, so no token is
                    // added.
                    ActivityIntentUtils.toWebViewActivity(this, qrcodeStr, "", WebViewSimpleActivity.TYPE_NO_TITLE_BAR)
                } else if (qrcodeStr?.contains("COP_LOGIN:") == true) {
                    // Passes the full decoded string together with the stored login name.
                    ScanResultUtil.loginByQrcode(this, mLocalUser?.loginName, qrcodeStr)
                } else {
                    ToastUtil.shortShow(getString(R.string.rongyun_can_not_read_qrcode))
                }
            }
        }
    }
}
