/*
 * Extends the IM library's file preview so that opened files go to the app's own viewers. onCreate
 * loads the stored local user from JSON into mLocalUser, and openFile picks a handler from the
 * file's URI string.
 */
package com.telmero.mcop.activity.rong

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.telmero.libcommon.model.LocalUserEntity
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.utils.StringUtil

import io.rong.common.FileUtils
import io.rong.imkit.activity.FilePreviewActivity

class MyFilePreviewActivity : FilePreviewActivity() {

    var mLocalUser : LocalUserEntity? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no user is stored, this falls back to the string form of an empty LocalUserEntity.
        val localUser = SharedPreferencesUtils.getParam(this@MyFilePreviewActivity, "local_user", LocalUserEntity().toString()).toString()
        if (!StringUtil.isEmpty(localUser)) {
            mLocalUser = JsonUtils.fromJson(localUser, LocalUserEntity::class.java)
        }
    }

    override fun openFile(fileName: String, fileSavePath: Uri) {
        if (fileSavePath.toString().endsWith(".mp4") || fileSavePath.toString().endsWith(".avi")) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(fileSavePath, "video/*")
            startActivity(intent)
        } else if (FileUtils.uriStartWithFile(fileSavePath)) {
            val newFileSavePath = fileSavePath.toString().substring(7)
            openFileReader(this@MyFilePreviewActivity, newFileSavePath, fileName)
        } else {
            // Any URI that is neither a matching video nor a file URI is handled by the base
            // class.
            super.openFile(fileName, fileSavePath)
        }
    }

    //打开文件
    fun openFileReader(context: Context, filePath: String?, fileName: String?) {
        com.telmero.libutils.FileUtils.openFile(context, filePath, fileName)
    }
}
