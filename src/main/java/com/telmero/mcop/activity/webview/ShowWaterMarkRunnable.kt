package com.telmero.mcop.activity.webview

import android.view.View

/**
 * 设置水印runnable
 */
class ShowWaterMarkRunnable(
    private val activity: WebViewCommonActivity,
    private val needShow: Boolean
) : Runnable {
    /**
     * Any value other than true hides the watermark with GONE, so it takes no layout space;
     * nothing happens if vWaterMark is null.
     */
    override fun run() {
        activity.vWaterMark?.visibility = when (needShow) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }
}
