/*
 * Gives the share SDK a PlatformActionListener whose completion, error and cancel callbacks all do
 * nothing, so share outcomes are received but ignored.
 */
package com.telmero.mcop.activity.webview

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

class SimpleWebViewPlatformActionListener : PlatformActionListener {
    override fun onComplete(
        platform: Platform,
        i: Int,
        hashMap: HashMap<String, Any>,
    ) {
    }

    override fun onError(
        platform: Platform,
        i: Int,
        throwable: Throwable,
    ) {
    }

    override fun onCancel(
        platform: Platform,
        i: Int,
    ) {
    }
}
