/*
 * Handles the face-check outcome. A failure tells the page through returnCheckFaceResult('false').
 * A success writes the captured bitmap as a full-quality JPEG and passes its path to the activity
 * for recognition.
 */
package com.telmero.mcop.activity.webview

import android.graphics.Bitmap

import com.telmero.libcommon.utils.PathHelper
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libutils.ThreadUtil
import com.vellavel.libface.FaceUtils

import java.io.File
import java.io.FileOutputStream

/**
 * 检查人脸监听器
 */
class CheckFaceListener(private val activity: WebViewCommonActivity) : FaceUtils.OnActionFaceReturnListener {
    override fun onFailure(errorCode: Int) {
        activity.apply {
            // The script's return value is only printed.
            webView?.evaluateJavascript("javascript:returnCheckFaceResult('false')") {
                println(it)
            }
        }
    }

    override fun onSuccess(bitmap: Bitmap) {
        ThreadUtil.excute {
            // 将图片转进文件夹中
            val videoUrl = PathHelper.externalFace() + activity.videoName
            // The file name comes from activity.videoName, so it must be set before this callback
            // fires.
            val file = File(videoUrl)
            val os = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
            os.flush()
            os.close()

            // 拿到用户id，进行比对
            val user = UserUtils.getLocalUser()
            // With no local user, a null id goes to recognizeFace.
            activity.recognizeFace(videoUrl, user?.id)
        }
    }
}
