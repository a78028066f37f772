/*
 * Implements the share SDK's PlatformActionListener with empty bodies, so completion, errors and
 * cancellations of a share are silently dropped.
 */
package com.telmero.mcop.activity.webview

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

class WebViewPlatformActionListener : PlatformActionListener {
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
