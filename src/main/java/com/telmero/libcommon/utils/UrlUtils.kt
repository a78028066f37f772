/*
 * Builds web links for the app. It appends or substitutes the cached user's session fields, the
 * app version and the language, and converts encrypted parameter lists or query strings into URL
 * pairs or maps. addExtraParam and replaceUrlParam read UserUtils.mlocalUser, which must be cached
 * first. getMh5ExtraUrl joins the base URL and the mh5 path, then passes the result to
 * addExtraParam.
 */
package com.telmero.libcommon.utils

import android.text.TextUtils

import com.telmero.libcommon.constants.UrlConstants
import com.telmero.libcommon.model.ParameterBean
import com.telmero.libnet.utils.NetWorkHelper
import com.telmero.libutils.AppInfoUtil
import com.telmero.libutils.ContextUtils
import com.telmero.libutils.EncryptUtils
import com.telmero.libutils.JsonUtils

import java.net.URL

import org.apache.commons.lang3.StringUtils

object UrlUtils {
    /**
     * Tokens are matched by position against mReplaceParamList, so index 0 pairs with android and
     * index 7 with the language.
     */
    val mParamList = arrayOf(
        "[clientType]",
        "[token]",
        "[userId]",
        "[userCode]",
        "[loginName]",
        "[userName]",
        "[version]",
        "[lang]"
    )
    /**
     * Filled on the first replaceUrlParam call and reused after that. It must match mParamList in
     * length and order, and it only picks up later user or language changes if reset to null.
     */
    var mReplaceParamList: Array<String?>? = null

    /**
     * 添加通用参数
     *
     * @param url 待处理链接
     * @return String
     */
    fun addExtraParam(url: String?): String? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        val builder = StringBuilder()
        builder.append(url)

        if (url!!.contains("?")) {
            builder.append("&clientType=android")
        } else {
            builder.append("?clientType=android")
        }
        // Values are concatenated as text, so a missing user or field becomes the literal null,
        // for example &token=null.
        val new = builder.append("&token=" + UserUtils.mlocalUser?.token)
            .append("&userId=" + UserUtils.mlocalUser?.id)
            .append("&userCode=" + UserUtils.mlocalUser?.userCode)
            .append("&loginName=" + UserUtils.mlocalUser?.loginName)
            .append("&userName=" + UserUtils.mlocalUser?.userName)
            .append("&version=" + AppInfoUtil.getVersionName(ContextUtils.getContext()))
            .append("&lang=" + LanguageUtils.getLang())
            .toString()

        return new
    }

    /**
     * 替换参数
     */
    fun replaceUrlParam(url: String?): String? {
        if (TextUtils.isEmpty(url) || UserUtils.mlocalUser == null) {
            return null
        }
        if (mReplaceParamList == null) {
            mReplaceParamList = arrayOf(
                "android",
                UserUtils.mlocalUser?.token,
                UserUtils.mlocalUser?.id,
                UserUtils.mlocalUser?.userCode,
                UserUtils.mlocalUser?.loginName,
                UserUtils.mlocalUser?.userName,
                AppInfoUtil.getVersionName(ContextUtils.getContext()),
                LanguageUtils.getLang()
            )
        }
        // replaceEach swaps all tokens in one pass, so p?c=[clientType]&l=[lang] becomes
        // p?c=android&l=zh_CN for a Chinese locale. A null replacement, such as a missing token,
        // leaves its token in place.
        val v =  StringUtils.replaceEach(url, mParamList, mReplaceParamList).toString()
        return v
    }

    /**
     * 添加额外参数
     */
    fun getExtraParams(url: String, extraParams: String?): String {
        val mbuffer = StringBuffer(url)
        if (!TextUtils.isEmpty(extraParams)) {
            val decrypt = EncryptUtils.decrypt(extraParams)
            var list: List<ParameterBean?>? = null
            if (!TextUtils.isEmpty(decrypt)) {
                // 进行json转换
                list = JsonUtils.GsonToList(decrypt, ParameterBean::class.java)
            }
            // Pairs are joined as key=value with & between them and no URL encoding, for example
            // a=1&b=2. Every element must be non-null.
            if (list != null && list.size > 0) {
                val sBuffer = StringBuffer()
                for (i in list.indices) {
                    val key = list[i]!!.key
                    val value = list[i]!!.value
                    if (i != 0) {
                        sBuffer.append("&")
                    }
                    sBuffer.append(key)
                    sBuffer.append("=")
                    sBuffer.append(value)
                }
                // StringBuffer.append(CharSequence, start, end) adds the one-char "&" at the end of
                // the built pairs; a URL without a query part gets "?" in front of them.
                if (url.contains("?")) {
                    // With the single pair k=v, p gives p?k=v, p?x=1 gives p?x=1&k=v, and
                    // p?x=1&y=2 gives p?x=1&y=2&k=v&.
                    if (url.contains("&")) {
                        sBuffer.append("&", 0, 1)
                    }
                } else {
                    mbuffer.append("?")
                }
                if (sBuffer.isNotEmpty()) {
                    // A separator "&" is added before the pairs unless the URL already ends with
                    // "&" or "?".
                    if (mbuffer.toString().endsWith("&") || mbuffer.toString().endsWith("?")) {
                        mbuffer.append(sBuffer)
                    } else {
                        mbuffer.append("&")
                        mbuffer.append(sBuffer)
                    }
                }
            }
        }
        val v = mbuffer.toString()
        return v
    }

    /**
     * 获取额外参数的map形式
     */
    fun getExtraParamsToMap(extraParams: String?): Map<String, Any?> {
        // Uses the same decrypt-and-parse steps as getExtraParams. A repeated key keeps its last
        // value, and empty input gives an empty map.
        val params: MutableMap<String, Any?> = HashMap()
        if (!TextUtils.isEmpty(extraParams)) {
            val decrypt = EncryptUtils.decrypt(extraParams)
            var list: List<ParameterBean?>? = null
            if (!TextUtils.isEmpty(decrypt)) {
                // 进行json转换
                list = JsonUtils.GsonToList(decrypt, ParameterBean::class.java)
            }
            if (list != null && list.size > 0) {
                for (i in list.indices) {
                    val key = list[i]!!.key
                    val value = list[i]!!.value
                    params[key] = value
                }
            }
        }
        return params
    }

    /**
     * 解析链接中的查询参数为map
     */
    fun getExtraParamMap(url: String?): MutableMap<String, Any?> {
        val map: MutableMap<String, Any?> = HashMap()
        if (url != null && url.contains("?")) {
            val urlK = URL(url)
            // URL.query leaves out the #fragment, so for an mh5 link whose ? comes after the # it
            // is null. The fallback then takes everything after the first ?.
            val query = urlK.query ?: url.substringAfter("?")
            val split = query.split("&")
            for (s in split) {
                val s1 = s.split("=")
                if (s1.size > 1) {
                    // Only the text between the first and second = is kept, so a=b=c maps a to b.
                    // Pieces without = are dropped, and values are not URL-decoded.
                    map[s1[0]] = s1[1]
                }
            }
        }
        return map
    }

    /**
     * 获取mh5链接地址
     */
    fun getMh5ExtraUrl(url: String): String? {
        val url = NetWorkHelper.getBaseUrl() + UrlConstants.M_H_5 + url
        return addExtraParam(url)
    }
}
