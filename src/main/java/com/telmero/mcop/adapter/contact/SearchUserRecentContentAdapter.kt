/*
 * Binds single messages found by a content search into rows with the conversation's name, the
 * message text, its time and a round portrait. Name and text both go through
 * getSameSpannableString with the current search words, which setSearchWords only stores until the
 * next bind.
 */
package com.telmero.mcop.adapter.contact

import android.content.Context
import android.text.format.DateUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.libutils.ConvertUtils
import com.telmero.mcop.R
import com.telmero.mcop.utils.rongyun.RongyunValueUtil
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class SearchUserRecentContentAdapter(data: List<Message>?, mContext: Context) : BaseQuickAdapter<Message, BaseViewHolder>(R.layout.contact_list_search_item_wartermark, data) {

    private var searchWords: String? = null

    var picSize = 0

    init {
        this.mContext = mContext
        // 45dp in pixels, used below as the fixed square size at which Glide decodes and shows the
        // portrait.
        this.picSize = ConvertUtils.dpToPx(45f)
    }

    fun setSearchWords(searchWords: String?) {
        this.searchWords = searchWords
    }

    override fun convert(helper: BaseViewHolder, item: Message) {
        var time: String
        val conversationType = item.conversationType
        val name = RongyunValueUtil.getNameByConversationType(item.targetId, conversationType)
        helper.setText(R.id.contact_name, RongyunValueUtil.getSameSpannableString(mContext, name, searchWords))
        var content = RongyunValueUtil.getContent(item.content)
        helper.setText(R.id.content, RongyunValueUtil.getSameSpannableString(mContext, content, searchWords))

        val sentTime = item.sentTime
        // A sent time of 0 gives an empty time string; any other value shows only the time of day.
        time = if (sentTime == 0L) "" else DateUtils.formatDateTime(mContext, sentTime, DateUtils.FORMAT_SHOW_TIME)
        helper.setText(R.id.tv_time, time)

        val imageUrl = RongyunValueUtil.getPortraitByConversationType(item.targetId, conversationType)
        val imageView = helper.getView<ImageView>(R.id.contact_image)
        // Private chats fall back to the drawable default icon and other conversation types to the
        // mipmap one, both while loading and on error. circleCrop makes the portrait round, and
        // dontAnimate skips the fade-in.
        Glide.with(mContext)
                .load(imageUrl)
                .apply(RequestOptions().circleCrop().placeholder(if (conversationType == Conversation.ConversationType.PRIVATE) R.drawable.ic_icon_default_member else R.mipmap.ic_icon_default_member).error(if (conversationType == Conversation.ConversationType.PRIVATE) R.drawable.ic_icon_default_member else R.mipmap.ic_icon_default_member).override(picSize, picSize).dontAnimate())
                .into(imageView)
    }
}
