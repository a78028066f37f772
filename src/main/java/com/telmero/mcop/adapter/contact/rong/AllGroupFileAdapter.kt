/*
 * Binds group file messages into rows with the file name, sender name, send time, formatted size
 * and a type icon that FileTypeUtils picks from the file name.
 */
package com.telmero.mcop.adapter.contact.rong

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.mcop.R
import com.telmero.mcop.utils.DataCleanManager
import com.telmero.mcop.utils.StringUtil
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.FileTypeUtils
import io.rong.imlib.model.Message
import io.rong.message.FileMessage
import java.text.SimpleDateFormat
import java.util.Date

class AllGroupFileAdapter(data: List<Message>?, mContext: Context) : BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_group_file, data) {

    init {
        this.mContext = mContext
    }

    override fun convert(helper: BaseViewHolder, item: Message) {
        // Every item must carry a FileMessage; any other content type makes this cast throw.
        val fileMessage = item.content as FileMessage
        val userInfo = RongUserInfoManager.getInstance().getUserInfo(item.senderUserId)
        val fileName = if (StringUtil.isEmpty(fileMessage.name)) "" else fileMessage.name
        helper.setText(R.id.tv_file_name, fileName)
        // The sender is looked up by id; an unknown user or a missing name shows an empty string.
        helper.setText(R.id.tv_user_name, if (userInfo == null || userInfo.name == null) "" else userInfo.name)
        val date = Date(item.sentTime)
        // Formats the epoch milliseconds with the device's default locale and time zone, using a
        // 24-hour clock (HH).
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date)
        helper.setText(R.id.tv_publish_time, format)
        helper.setText(R.id.tv_file_size, DataCleanManager.getFormatSize(fileMessage.size))
        val view = helper.getView<ImageView>(R.id.iv_file_type)
        view.setImageResource((FileTypeUtils.fileTypeImageId(mContext, fileName)))
    }
}
