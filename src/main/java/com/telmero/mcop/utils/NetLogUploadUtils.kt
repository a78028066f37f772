/*
 * Single entry point that receives a network log upload request.
 */
package com.telmero.mcop.utils

import com.telmero.mcop.network.web.request.NetLogUploadReq

object NetLogUploadUtils {
    fun uploadLog(netLogUploadReq: NetLogUploadReq) {
        // todo 网络日志上报
    }
}
