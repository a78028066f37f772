/*
 * Resolves the open chat's id and type from the hosting activity's intent, opens a single-choice
 * video gallery, and turns the picked file into a FileMessage sent through IMCenter. Nothing is
 * sent when the type is unknown, the pick is cancelled or has no real path, or the file is over
 * the size limit.
 */
package com.telmero.mcop.activity.rong.plugin

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.telmero.mcop.R
import com.telmero.mcop.utils.ToastUtil
import com.telmero.mcop.utils.rongyun.RongyunSdkUtil
import io.rong.imkit.IMCenter
import io.rong.imkit.conversation.extension.RongExtension
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule
import io.rong.imkit.picture.GlideEngine
import io.rong.imlib.IRongCallback
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.FileMessage
import java.io.File

/**
 * "+" panel entry that picks one video from the gallery and sends it to the open chat as a file
 * message (the chat screen plays such files). The chat comes from the conversation screen's extras.
 */
class MyVideoPlugin : IPluginModule {
    override fun obtainDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_plugin_video)

    override fun obtainTitle(context: Context): String = context.getString(R.string.plugin_video)

    override fun onClick(currentFragment: Fragment, extension: RongExtension, index: Int) {
        val chat = currentFragment.activity?.intent ?: return
        val targetId = chat.getStringExtra("targetId")
        // Matches the extra against each type's name ignoring case, so 'PRIVATE' and 'private'
        // resolve alike; a missing or unknown value returns before the gallery opens.
        val type = Conversation.ConversationType.values().firstOrNull { it.getName().equals(chat.getStringExtra("ConversationType"), true) } ?: return
        PictureSelector.create(currentFragment)
            .openGallery(SelectMimeType.ofVideo())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    // Only the first item matters, since the gallery allows one pick.
                    val path = result?.firstOrNull()?.realPath ?: return
                    val fileMessage = FileMessage.obtain(currentFragment.context, Uri.fromFile(File(path)))
                    // The comparison is strict: a file exactly at getFileMaxSize() is still sent.
                    if (fileMessage.size > RongyunSdkUtil.getFileMaxSize()) {
                        ToastUtil.shortShow(currentFragment.getString(R.string.file_max_tips))
                        return
                    }
                    // Null push content, push data and callback, so the send reports neither
                    // progress nor failure here.
                    IMCenter.getInstance().sendMediaMessage(Message.obtain(targetId, type, fileMessage), null, null, null as IRongCallback.ISendMediaMessageCallback?)
                }

                // Cancelling sends nothing and shows no message.
                override fun onCancel() {
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
