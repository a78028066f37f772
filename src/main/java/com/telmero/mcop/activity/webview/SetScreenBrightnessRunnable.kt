/*
 * Sets the activity's screen brightness when run.
 */
package com.telmero.mcop.activity.webview

import android.app.Activity
import com.telmero.libutils.AppUtils

/**
 * 设置屏幕亮度
 */
class SetScreenBrightnessRunnable(private val activity: Activity,
                                       private val newBrightnessPercent: Double) : Runnable {
    override fun run() {
        // Scales a fraction to the 0–255 range: 0.5 gives 127.
        AppUtils.setScreenBrightness(activity, (newBrightnessPercent * 255).toInt())
    }
}
