/*
 * Gives the IM server address, read from settings on every access.
 */
package com.telmero.mcop.constant

import com.telmero.libutils.SharedPreferencesUtils

/**
 * IM server address, from the setting im_server_path (no trailing slash); the address below is
 * only its default.
 */
object ImUrlConstant {
    /**
     * Callers append paths directly, so each path must start with "/".
     */
    @JvmStatic
    val imSeverPath: String
        get() = SharedPreferencesUtils.getParam("im_server_path", "https://im.example:1446") as String
}
