/*
 * Builds analytics event payloads. Each helper puts its fields into a map and serializes the map
 * with org.json JSONObject. It then passes the resulting string to buryPoint, together with one of
 * the event type constants above.
 */
package com.telmero.libcommon.utils

import android.text.TextUtils

import com.telmero.libutils.AppInfoUtil
import com.telmero.libutils.IpUtils

import java.net.URLEncoder

import org.json.JSONObject

object BuryPointUtils {
    const val EVENT_MENU_CLICK = "MENU_CLICK" // 菜单点击
    const val EVENT_WEB_NET_INFO = "WEB_NET_INFO" // 网络请求信息
    const val EVENT_WEB_ERROR_INFO = "WEB_ERROR_INFO" // 网络请求错误信息

    /**
     * 功能埋点
     */
    fun buryPointMenuClick(menuId: String?, menuName: String?) {
        val map = HashMap<String, Any?>()
        map["id"] = menuId
        // The name is URL-encoded as UTF-8, so a space becomes +; a null name stays null.
        map["name"] = menuName?.let { URLEncoder.encode(it, "UTF-8") }
        val phoneIPAddress = IpUtils.getPhoneIPAddress()
        // The ip key is left out when no address is found, while deviceId and androidId are added
        // in every case.
        if (!TextUtils.isEmpty(phoneIPAddress)) {
            map["ip"] = phoneIPAddress
        }
        map["deviceId"] = AppInfoUtil.getDeviceMd5Id()
        map["androidId"] = AppInfoUtil.getAndroidId()
        val data = JSONObject(map).toString()
        buryPoint(EVENT_MENU_CLICK, data)
    }

    /**
     * 接口错误埋点
     */
    fun buryPointWebError(url: String?, errInfo: String?, userCode: String?) {
        val map = HashMap<String, Any?>()
        map["url"] = url
        map["errorInfo"] = errInfo
        map["userCode"] = userCode
        val data = JSONObject(map).toString()
        buryPoint(EVENT_WEB_ERROR_INFO, data)
    }

    /**
     * 接口请求信息埋点
     */
    fun buryPointWebNetInfo(map: Map<String?, Any?>) {
        // The caller chooses the keys, and the map is serialized as given.
        val data = JSONObject(map).toString()
        buryPoint(EVENT_WEB_NET_INFO, data)
    }

    /**
     * 埋点上报
     */
    fun buryPoint(eventType: String, dataJson: String) {
    }
}
