/*
 * Callback for an authorization attempt that reports success or failure with the ShareSDK Platform
 * involved.
 */
package com.telmero.mcop.utils;

import cn.sharesdk.framework.Platform;

public interface iAuthPlatformListener {
    void onFail(Platform platform);
    void onSuccess(Platform platform);
}
