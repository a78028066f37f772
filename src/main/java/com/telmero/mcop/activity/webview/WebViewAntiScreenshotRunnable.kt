/*
 * Adds FLAG_SECURE to the activity's window when run, which stops screenshots and screen recording
 * of its content.
 */
package com.telmero.mcop.activity.webview

import android.view.WindowManager

class WebViewAntiScreenshotRunnable(val activity: WebViewSimpleActivity) : Runnable {
    override fun run() {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
