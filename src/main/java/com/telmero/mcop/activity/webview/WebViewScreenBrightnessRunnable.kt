/*
 * Multiplies brightness by 255 and truncates toward zero, so 0.5 gives 127 and 1.0 gives 255. The
 * result is then applied through AppUtils.setScreenBrightness for the activity.
 */
package com.telmero.mcop.activity.webview

import com.telmero.libutils.AppUtils

class WebViewScreenBrightnessRunnable(val activity: WebViewSimpleActivity, val brightness: Double) : Runnable {
    override fun run() {
        AppUtils.setScreenBrightness(activity, (brightness * 255).toInt())
    }
}
