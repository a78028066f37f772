/*
 * Binds each row from the message's file content and the sender's profile, and keeps the tick
 * state in the MyMessage itself, so the state survives row recycling. A tap flips that state,
 * redraws only that row's icon and tells the listener the row position and the new state.
 */
package com.telmero.mcop.adapter.contact.rong

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.mcop.R
import com.telmero.mcop.entity.MyMessage
import com.telmero.mcop.utils.DataCleanManager
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.FileTypeUtils
import io.rong.message.FileMessage
import java.text.SimpleDateFormat
import java.util.Date

/**
 * File messages of all chats to pick from: sender, time, size, type icon and a check box that
 * reports each toggle.
 */
class FileSeletorAdapter(data: List<MyMessage>?, mContext: Context?) : BaseQuickAdapter<MyMessage, BaseViewHolder>(R.layout.item_group_choose_file, data) {

    /**
     * Optional; with no listener set, taps still toggle the items.
     */
    private var myOnCheckListener: MyOnCheckListener? = null

    /** The adapter position and the new checked state after each toggle. */
    interface MyOnCheckListener {
        fun onChatFileChecked(position: Int, checked: Boolean)
    }

    init {
        // Fills the base adapter's context, which the file-type icon lookup below uses.
        this.mContext = mContext
    }

    fun setMyOnCheckListener(myOnCheckListener: MyOnCheckListener?) {
        this.myOnCheckListener = myOnCheckListener
    }

    override fun convert(helper: BaseViewHolder, item: MyMessage) {
        // Every item must carry a FileMessage, or this cast throws ClassCastException.
        val fileMessage = item.message.content as FileMessage
        // A null profile leaves the user name blank rather than failing.
        val userInfo = RongUserInfoManager.getInstance().getUserInfo(item.message.senderUserId)
        helper.setText(R.id.tv_file_name, fileMessage.name ?: "")
        helper.setText(R.id.tv_user_name, userInfo?.name ?: "")
        helper.setText(R.id.tv_publish_time, SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Date(item.message.sentTime)))
        helper.setText(R.id.tv_file_size, DataCleanManager.getFormatSize(fileMessage.size))
        helper.getView<ImageView>(R.id.iv_file_type).setImageResource(FileTypeUtils.fileTypeImageId(mContext, fileMessage.name ?: ""))
        val checkBox = helper.getView<ImageView>(R.id.cb_checked)
        checkBox.setImageResource(if (item.isChecked) R.drawable.ic_icon_checked else R.drawable.ic_icon_unchecked)
        // The listener is set again on every bind, so a recycled row acts on the item it shows
        // now, and layoutPosition is read at tap time, not at bind time.
        checkBox.setOnClickListener {
            item.isChecked = !item.isChecked
            checkBox.setImageResource(if (item.isChecked) R.drawable.ic_icon_checked else R.drawable.ic_icon_unchecked)
            myOnCheckListener?.onChatFileChecked(helper.layoutPosition, item.isChecked)
        }
    }
}
