/*
 * Lets the user pick one file from the system file picker and sends it into the target
 * conversation. init reads the target from the arguments and makes the select button launch the
 * picker with request code 100. onActivityResult keeps access to the returned uri and guesses a
 * MIME type from the file name. It then sends images through SendImageManager and other files as a
 * size-checked FileMessage on a disk IO thread. The activity finishes as soon as the result
 * arrives, while sending continues in the background.
 */
package com.telmero.mcop.fragment.contact.file_select

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.telmero.mcop.R
import com.telmero.mcop.base.BaseFragment
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.FileUtils
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.utils.rongyun.RongyunSdkUtil
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import io.rong.common.RLog
import io.rong.imkit.IMCenter
import io.rong.imkit.manager.SendImageManager
import io.rong.imkit.utils.ExecutorHelper
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.FileMessage

class MobileFilesFragment: BaseFragment() {

    private var tvSelect: TextView? = null
    var mTargetId: String? = null
    var mConversationTypeValue: Int? = null
    var mConversationType: Conversation.ConversationType? = null

    override fun init(savedInstanceState: Bundle?) {
        mTargetId = arguments?.getString("targetId")
        mConversationTypeValue = arguments?.getInt("conversationType")
        // The !! throws when no arguments bundle exists; a missing key yields 0 from getInt.
        mConversationType = Conversation.ConversationType.setValue(mConversationTypeValue!!)
        tvSelect = getMContentView().findViewById(R.id.tv_select)
        tvSelect?.setOnClickListener {
            // Request code 100 is the value checked in onActivityResult.
            ActivityIntentUtils.toSystemFileActivity(this,100)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only results for request code 100 that carry an intent; resultCode is not
        // consulted.
        if (requestCode == 100 && data != null){
            val uri = data.data
            // Keeps only the read/write grant bits from the returned intent, so the persisted
            // permission matches what the picker actually granted.
            val flags = data.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            if (uri != null) activity?.contentResolver?.takePersistableUriPermission(uri,flags)
            if (uri != null) {
                // The type is guessed from the file name's extension, not from the content.
                val mimeType = MediaUtils.getMimeTypeFromMediaHttpUrl(FileUtils.getFileNameByUri(context,uri))
                ExecutorHelper.getInstance().diskIO().execute{
                    try {
                        val media = LocalMedia.obtain()
                        media.path = uri.toString()
                        media.mimeType = mimeType
                        // Image types go through the image sender. In private chats only, a typing
                        // status for image messages is also sent.
                        if (PictureMimeType.isHasImage(mimeType)) {
                            SendImageManager.getInstance().sendImage(
                                mConversationType,
                                mTargetId,
                                media, true
                            )
                            if (mConversationType == Conversation.ConversationType.PRIVATE) {
                                RongIMClient.getInstance().sendTypingStatus(mConversationType,
                                    mTargetId,
                                    "RC:ImgMsg")
                            }
                        }else{
                            //文件大小限制
                            val fileMessage = FileMessage.obtain(context, uri)
                            // Files larger than the SDK-configured maximum show a toast and return
                            // without sending anything.
                            if (fileMessage.size > RongyunSdkUtil.getFileMaxSize()){
                                ToastUtil.shortShow(resources.getString(R.string.file_max_tips))
                                return@execute
                            }
                            if (fileMessage != null){
                                val message = Message.obtain(mTargetId,
                                    mConversationType, fileMessage)
                                // Sent with no push content and no callback, so the result of the
                                // send is not observed here.
                                IMCenter.getInstance().sendMediaMessage(message, null, null, null as IRongCallback.ISendMediaMessageCallback?)
                            }
                        }
                    } catch (e: Exception) {
                        RLog.e("TAG", "select file exception$e")
                    }
                }
            }
            // Runs right after the background task is queued, without waiting for the send to
            // finish.
            activity?.finish()
        }
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_mobile_files
    }

}
