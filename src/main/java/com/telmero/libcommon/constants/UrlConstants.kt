/*
 * Relative endpoint paths for ICommonService, plus the mh5 segment UrlUtils places after the base
 * URL.
 */
package com.telmero.libcommon.constants

interface UrlConstants {
    companion object {
        const val HOME_NOTICE_TIPS = "cop/api/newMcop/homeNotice"
        const val BURY_POINT = "cop/api/newMcop/buryPoint"

        const val M_H_5 = "/mh5/#"
    }
}
