/*
 * Marks the given activity's window as secure when run, blocking screenshots of it.
 */
package com.telmero.mcop.activity.webview

import android.app.Activity
import android.view.WindowManager

/**
 * 防截屏 runnable
 */
class AntiScreenshotRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
