/*
 * Holds process-wide network settings: the base URL that NetWorkClient reads, a token kept in
 * private SharedPreferences, and common header values. getCommonMapString wraps those headers and
 * an optional body into one JSON string. initConfig must run before getBaseUrl, because BASE_URL
 * is lateinit.
 */
package com.telmero.libnet.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.telmero.libutils.ContextUtils
import kotlin.jvm.JvmStatic

/**
 * 网络请求辅助类
 */
object NetWorkHelper {
    //baseUrl
    private lateinit var BASE_URL: String

    /**
     * Throws UninitializedPropertyAccessException if initConfig has not run yet.
     */
    fun getBaseUrl(): String {
        return BASE_URL
    }


    //公共参数
    private val mCommonHeaderMap: MutableMap<String, Any?> = HashMap()

    //token
    private const val TOKEN = "token"

    //sp存储
    private val mSharedPreferences: SharedPreferences =
        ContextUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /**
     * 初始化baseURL
     *
     * @param baseUrl 地址
     */
    @JvmStatic
    fun initConfig(baseUrl: String): NetWorkHelper {
        // Later calls replace the stored value; NetWorkClient's Retrofit follows it.
        BASE_URL = baseUrl

        // Returning the object lets setup calls be chained.
        return this
    }

    /**
     * 设置token
     */
    fun setToken(token: String?) {
        mSharedPreferences.edit().apply {
            putString(TOKEN, token)
            // commit writes to disk synchronously and blocks the caller. A null token removes the
            // key, so getToken then returns null.
            commit()
        }

    }

    /**
     * 获取token
     */
    fun getToken(): String? {
        // Returns null when no token is stored.
        return mSharedPreferences.getString(TOKEN, null)
    }

    /**
     * 设置公共头参数
     */
    fun setCommonHeaderParam(lang: String?, platform: String?, token: String?, version: String?) {
        //公共header
        mCommonHeaderMap.clear()
        // The map was cleared first, so no keys from an earlier call survive; null arguments are
        // still stored under their keys.
        mCommonHeaderMap["lang"] = lang
        mCommonHeaderMap["platform"] = platform
        mCommonHeaderMap["token"] = token
        mCommonHeaderMap["version"] = version
    }

    /**
     * 获取公共参数
     */
    fun getCommonMapString(paramMap: Map<out String?, Any?>?): String {
        val map: MutableMap<String?, Any?> = HashMap()
        // With Gson's default settings, null header values are left out of the JSON.
        map["header"] = mCommonHeaderMap
        // A null paramMap yields only {"header":{...}}; otherwise the result also has "body", for
        // example {"header":{...},"body":{"id":1}}.
        if (null != paramMap) map["body"] = paramMap
        return mGson.toJson(map)
    }

    /**
     * Set during object initialization, so it is ready before any method can run.
     */
    private val mGson = Gson()

    private const val SP_NAME = "netSp"
}
