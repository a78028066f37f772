/*
 * Fills bracketed placeholders in a URL with the current user's details, the app version and the
 * language, pairing mParamList and mReplaceParamList by index.
 */
package com.telmero.mcop.utils

import android.text.TextUtils
import com.telmero.libutils.AppInfoUtil
import com.telmero.libutils.ContextUtils
import com.telmero.mcop.constant.WebViewUrlConst
import org.apache.commons.lang3.StringUtils

object UrlUtils {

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

    var mReplaceParamList: Array<String?>? = null

    fun replaceUrlParam(url: String?): String? {
        // Returns null for an empty URL or when no user is held in memory; this does not load one
        // from storage.
        if (TextUtils.isEmpty(url) || UserUtils.mlocalUser == null) {
            return null
        }
        // Values are cached on first use, so a later change of user or language shows only after
        // the list is set back to null.
        if (mReplaceParamList == null) {
            mReplaceParamList = arrayOf(
                "android",
                UserUtils.mlocalUser?.token,
                UserUtils.mlocalUser?.id,
                UserUtils.mlocalUser?.userCode,
                UserUtils.mlocalUser?.loginName,
                UserUtils.mlocalUser?.userName,
                AppInfoUtil.getVersionName(ContextUtils.getContext()),
                WebViewUrlConst.selectLanguage
            )
        }
        // replaceEach makes one pass, so a value that itself contains a placeholder is not
        // expanded again.
        return StringUtils
            .replaceEach(url, mParamList, mReplaceParamList)
            .toString()
    }
}
