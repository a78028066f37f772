/*
 * When run, shows a short toast with the please_share_again string and does nothing else.
 */
package com.telmero.mcop.activity.webview

import com.telmero.mcop.R
import com.telmero.mcop.utils.ToastUtil

/**
 * 打开分享页面
 */
class OpenShareWebRunnable(private val activity: WebFragment) : Runnable {
    override fun run() {
        ToastUtil.shortShow(activity.getString(R.string.please_share_again))
    }
}
