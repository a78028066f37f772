package com.telmero.mcop.activity.webview

import android.view.View

/**
 * 设置水印runnable
 */
class ShowWaterMarkRunnable(
    private val activity: WebFragment,
    private val needShow: Boolean
) : Runnable {
    /**
     * Any value other than true hides the watermark with GONE, so it takes no layout space;
     * nothing happens if vWartermark is null.
     */
    override fun run() {
        activity.vWartermark?.visibility = when (needShow) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }
}
