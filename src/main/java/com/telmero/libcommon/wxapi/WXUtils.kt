/*
 * Opens a WeChat mini program through the WeChat Open SDK, or shows a toast when WeChat is not
 * installed.
 */
package com.telmero.libcommon.wxapi

import android.content.Context

import com.telmero.libcommon.R
import com.telmero.libcommon.utils.UserUtils
import com.telmero.mcop.utils.ToastUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WXUtils {

    fun toWechatMiniProgram(context: Context, wxMiniProgramAppId: String?, path: String?) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        val api = WXAPIFactory.createWXAPI(context, WeChatConstant.WE_CHAT_APP_ID)

        // 检查手机或者模拟器是否安装了微信
        if (api.isWXAppInstalled) {
            // 调用api接口，发送数据到微信
            val req = WXLaunchMiniProgram.Req()
            req.userName = wxMiniProgramAppId //赋值小程序原始id
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE //小程序的类型，默认正式版，0.正式版,1.测试版，2.体验版
            val localUser = UserUtils.getLocalUser()
            // The user's userCode is appended as a bare query string, so path "pages/home" with
            // code "A1" gives "pages/home?A1". A null path or user puts the text "null" in that
            // spot.
            req.path = path + "?" + localUser?.userCode//赋值小程序路径
            api.sendReq(req)
        } else {
            ToastUtil.shortShow(context.getString(R.string.open_wechat_error))
        }
    }
}
