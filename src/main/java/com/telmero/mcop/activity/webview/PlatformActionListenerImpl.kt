/*
 * Share listener whose completion, error and cancel callbacks all take no action, so share results
 * are ignored.
 */
package com.telmero.mcop.activity.webview

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

/**
 * 分享监听
 */
class PlatformActionListenerImpl : PlatformActionListener {
    override fun onComplete(platform: Platform, action: Int, hashMap: HashMap<String, Any>) {

    }

    override fun onError(platform: Platform, action: Int, throwable: Throwable) {

    }

    override fun onCancel(platform: Platform, action: Int) {

    }
}
