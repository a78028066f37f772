/*
 * Holds the app ID used for the WeChat integration.
 */
package com.telmero.mcop.wxapi

object WeChatConstant {
    //开发者申请的APPID
    const val WE_CHAT_APP_ID = "YOUR_WECHAT_APP_ID"
}
