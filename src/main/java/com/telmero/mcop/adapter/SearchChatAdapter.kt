/*
 * Binds message search hits into rows. The sender's name and portrait are looked up by sender id
 * as a private conversation, the content is turned into text, and both name and content are
 * highlighted against the current search words. setSearchWords only stores the new words, which
 * rows pick up the next time they are bound.
 */
package com.telmero.mcop.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.mcop.R
import com.telmero.mcop.utils.rongyun.RongyunValueUtil
import io.rong.imkit.utils.NineImageUtil
import io.rong.imkit.utils.RongDateUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.FileMessage

class SearchChatAdapter(layoutResId: Int, data: List<Message?>, searchWords: String?) : BaseQuickAdapter<Message, BaseViewHolder>(layoutResId, data)  {

    private var mSearchWords: String? = searchWords

    fun setSearchWords(searchWords : String?) {
        this.mSearchWords = searchWords
    }

    override fun convert(helper: BaseViewHolder?, item: Message?) {
        val senderUserId = item?.senderUserId
        val name = RongyunValueUtil.getNameByConversationType(senderUserId, Conversation.ConversationType.PRIVATE)
        val portraitUrl = RongyunValueUtil.getPortraitByConversationType(senderUserId, Conversation.ConversationType.PRIVATE)
        val iv = helper?.getView<ImageView>(R.id.contact_image)
        NineImageUtil.setImage(portraitUrl, iv,name ,senderUserId)
        var content = RongyunValueUtil.getContent(item?.content)
        val time = item?.sentTime
        if (helper != null) {
            // File messages get the localized file-summary string prepended to their content text.
            if (item?.content is FileMessage) {
                content = mContext.getString(R.string.rc_conversation_summary_content_file) + content;
            }
            helper.setText(R.id.contact_name, RongyunValueUtil.getSameSpannableString(mContext, name, mSearchWords))
                    .setVisible(R.id.content, true)
                    .setVisible(R.id.tv_time, true)
                    .setText(R.id.content, RongyunValueUtil.getSameSpannableString(mContext, content, mSearchWords))
                    .setText(R.id.tv_time, (if (time != null && time != 0L) RongDateUtils.getConversationListFormatDate(time, mContext) else ""))
        }

    }

}
