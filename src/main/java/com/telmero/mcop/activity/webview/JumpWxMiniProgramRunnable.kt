/*
 * When run, shows a short toast with the open_wechat_error string; nothing is launched.
 */
package com.telmero.mcop.activity.webview

import com.telmero.mcop.R
import com.telmero.mcop.utils.ToastUtil

/**
 * 跳转微信小程序
 */
class JumpWxMiniProgramRunnable(private val activity: WebFragment) : Runnable {
    override fun run() {
        ToastUtil.shortShow(activity.getString(R.string.open_wechat_error))
    }
}
