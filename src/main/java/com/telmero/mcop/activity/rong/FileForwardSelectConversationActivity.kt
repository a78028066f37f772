/*
 * Copies one file, received through the "fileUri" intent extra, into the external share directory
 * and then forwards the copy to every conversation the user selected. Confirming calls
 * saveAndSendFile, which works out a file name, copies the bytes on a background thread, replaces
 * mFileUri with a URI for the copy, and then, on the UI thread, calls sendMessage for each
 * selected conversation before finishing. sendMessage sends the file as an image or as a file
 * message, chosen by MIME type, on the SDK's disk IO executor. The two flags keep the success and
 * failure toasts to at most one each for all recipients.
 */
package com.telmero.mcop.activity.rong

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.widget.TextView
import butterknife.BindView
import com.telmero.libcommon.utils.PathHelper
import com.telmero.libutils.FileUriConverter.toSafeUri
import com.telmero.libutils.ThreadUtil
import com.telmero.mcop.R
import com.telmero.mcop.utils.FileUtils
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.utils.rongyun.RongyunSdkUtil
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import io.rong.common.RLog
import io.rong.imkit.IMCenter
import io.rong.imkit.activity.ForwardSelectConversationActivity
import io.rong.imkit.manager.SendImageManager
import io.rong.imkit.utils.ExecutorHelper
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.FileMessage
import java.io.File
import java.io.FileOutputStream

/**
 *  @Description: 选择文件转发到单聊页面
 */
class FileForwardSelectConversationActivity : ForwardSelectConversationActivity() {

    @BindView(R.id.contact_search)
    lateinit var contactSearch: TextView
    /**
     * Holds the incoming URI until the copy succeeds, then the copy's URI; sendMessage reads it
     * only after that swap.
     */
    var mFileUri: Uri? = null
    /**
     * Stays PRIVATE in this code; it is used for both image and file sends, and only private sends
     * also send a typing status.
     */
    var mConversationType = Conversation.ConversationType.PRIVATE
    /**
     * Set by the first recipient whose send succeeds, so later recipients don't repeat the toast;
     * it is never reset.
     */
    var hasShowSuccess: Boolean = false
    var hasShowFail: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets other code reach the live instance; onDestroy clears it.
        myForwardSelectConversationActivity = this
        mFileUri = intent.getParcelableExtra("fileUri")
    }

    override fun onConfirmClick() {
        // With nothing selected, confirm does nothing and the screen stays open.
        if (selectedMember.size > 0) {
            saveAndSendFile()
        }
    }

    /**
     * 复制到分享目录后发送给选中的会话
     */
    private fun saveAndSendFile(): File? {
        // With no URI, nothing is copied or sent. The name step keeps only the part after the last
        // "/", and an empty name, "." or ".." falls back to a timestamped name, so the output path
        // stays inside outputDir.
        val fileUri = mFileUri ?: return null
        // 1. 提取原始文件名（Content URI 时需要通过 ContentResolver 查询）
        val fileName = getFileNameFromUri(fileUri)
            ?.substringAfterLast("/")
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?: "wechat_${System.currentTimeMillis()}"

        // 2. 创建目标文件
        val outputDir = PathHelper.externalShareFile()
        // If the share directory can't be made, the method returns null with no toast and nothing
        // is sent.
        if (!FileUtils.makeDirs(outputDir)) {
            return null
        }
        // A file of the same name already in the share directory is overwritten by
        // FileOutputStream.
        val outputFile = File(outputDir, fileName)

        // The copy runs off the UI thread, so this method returns outputFile before the copy is
        // done.
        ThreadUtil.excute {
            // A throw while opening, copying or building the URI shows send_fail. If
            // openInputStream returns null, the block is skipped, so nothing is sent, no toast
            // appears and the screen stays open.
            try {
            // 3. 用 ContentResolver 打开输入流（支持 content://、/sdcard/、file://）
            contentResolver.openInputStream(mFileUri!!)?.use { input ->
                FileOutputStream(outputFile).use { output ->
                    input.copyTo(output)

                    // 4. 生成安全的 URI 供后续使用
                    mFileUri = outputFile.toSafeUri(this)

                    // Sends start only after the whole stream is copied, because they read the
                    // copy's URI. finish() runs once the sends are queued, and they go on running
                    // on the IO executor.
                    runOnUiThread {
                        for (conversation in selectedMember) {
                            val userId = conversation.targetId
                            sendMessage(userId)
                        }
                        finish()
                    }
                }
            }
            } catch (e: Exception) {
                RLog.e("TAG", "copy file exception$e")
                runOnUiThread {
                    ToastUtil.shortShow(resources.getString(R.string.send_fail))
                }
            }
        }

        return outputFile
    }

    /**
     * 从 Uri 获取文件名
     */
    private fun getFileNameFromUri(uri: Uri): String? {
        // A cursor that is empty, or that lacks a DISPLAY_NAME column, returns null at once
        // without the path fallback below.
        try {
            // 尝试通过 ContentResolver 查询文件名（适用于 content:// URI）
            val cursor = contentResolver.query(uri, null, null, null, null)
            if (cursor != null) return cursor.use {
                if (it.moveToFirst()) {
                    val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index != -1) it.getString(index) else null
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            // 忽略异常，进入下一步回退
        }

        // 对于 file:// 或直接路径，从路径末尾提取文件名
        val path = uri.path ?: return null
        // Reached when the query throws or returns no cursor. For example, "/sdcard/a/b.txt" gives "b.txt", and a
        // path ending in "/" gives an empty string.
        return path.substringAfterLast("/")
    }

    /**
     * The MIME type is derived from the file name taken from the copy's URI, so it depends on the
     * name's extension.
     */
    private fun sendMessage(userId: String) {
        if (mFileUri != null) {
            val fileName = FileUtils.getFileNameByUri(this, mFileUri!!)
            val mimeType = MediaUtils.getMimeTypeFromMediaHttpUrl(fileName)
            val diskIOExecutor = ExecutorHelper.getInstance().diskIO()
            diskIOExecutor.execute {
                try {
                    //文件类型
                    val media = LocalMedia.obtain()
                    media.path = mFileUri.toString()
                    media.mimeType = mimeType

                    // Images go through SendImageManager using the copy's URI string as the media
                    // path. All other types become a FileMessage built from the URI.
                    if (PictureMimeType.isHasImage(mimeType)) {
                        SendImageManager.getInstance()
                            .sendImage(mConversationType, userId, media, true)
                        if (mConversationType === Conversation.ConversationType.PRIVATE) {
                            RongIMClient.getInstance()
                                .sendTypingStatus(mConversationType, userId, "RC:ImgMsg")
                        }
                    } else {
                        val fileMessage = FileMessage.obtain(this@FileForwardSelectConversationActivity, mFileUri)
                        // Each recipient checks the size on its own, so an oversized file shows
                        // the tip once per recipient. Nothing is sent and no success toast is
                        // shown for it.
                        if (fileMessage.size > RongyunSdkUtil.getFileMaxSize()){
                            ToastUtil.shortShow(resources.getString(R.string.file_max_tips))
                            return@execute
                        }
                        val message = Message.obtain(userId, mConversationType, fileMessage)
                        IMCenter.getInstance().sendMediaMessage(
                            message,
                            null,
                            null,
                            null as IRongCallback.ISendMediaMessageCallback?
                        )
                    }
                    // This point is reached after the send call returns, before any delivery
                    // result, because no callback is passed.
                    if (!hasShowSuccess) {
                        hasShowSuccess = true
                        ToastUtil.shortShow(resources.getString(R.string.send_success))
                    }
                } catch (e: java.lang.Exception) {
                    RLog.e("TAG", "select file exception$e")
                    if (!hasShowFail) {
                        hasShowFail = true
                        ToastUtil.shortShow(resources.getString(R.string.send_fail))
                    }
                }

            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clears the static reference so the destroyed instance is no longer reachable through it.
        myForwardSelectConversationActivity = null
    }
    companion object {
        var myForwardSelectConversationActivity: FileForwardSelectConversationActivity? = null
    }
}
