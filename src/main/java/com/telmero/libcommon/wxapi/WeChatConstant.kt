/*
 * Holds the WeChat application ID that WXUtils creates its API instance with.
 */
package com.telmero.libcommon.wxapi

object WeChatConstant {
    const val WE_CHAT_APP_ID: String = "YOUR_WECHAT_APP_ID" //微信--应用ID
}
