/*
 * Binds conversation search results into rows that show each conversation's name and portrait. For
 * the content search type, a row also shows the matching message text and its time. The type
 * string is fixed at construction, so every row of one adapter takes the same branch in convert.
 * The search words are read on each bind, so setSearchWords must be called before the list is
 * bound or refreshed for new words to take effect.
 */
package com.telmero.mcop.adapter.contact

import android.content.Context
import android.text.format.DateUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.libutils.ConvertUtils
import com.telmero.mcop.R
import com.telmero.mcop.activity.contact.ContactRecentSearchActivity
import com.telmero.mcop.utils.rongyun.RongyunValueUtil
import io.rong.imkit.utils.NineImageUtil
import io.rong.imlib.model.SearchConversationResult

class SearchUserRecentAdapter(data: List<SearchConversationResult>?, mContext: Context, type: String) :
        BaseQuickAdapter<SearchConversationResult, BaseViewHolder>(R.layout.contact_list_search_item_wartermark, data) {


    private val typeValue: String
    private var searchWords: String? = null
    var picSize = 0

    init {
        this.mContext = mContext
        this.picSize = ConvertUtils.dpToPx(45f)
        typeValue = type
    }

    /**
     * Only stores the words; rows already on screen keep the old words until they are bound again.
     */
    fun setSearchWords(searchWords: String?) {
        this.searchWords = searchWords
    }

    override fun convert(helper: BaseViewHolder, item: SearchConversationResult) {
        var content: String
        val conversationType = item.conversation.conversationType
        val name = RongyunValueUtil.getNameByConversationType(item.conversation.targetId, conversationType)
        helper.setText(R.id.contact_name, RongyunValueUtil.getSameSpannableString(mContext, name, searchWords))
        val image = helper.getView<ImageView>(R.id.contact_image)
        NineImageUtil.setImage(RongyunValueUtil.getPortraitByConversationType(item.conversation.targetId, conversationType), image, name, item.conversation.targetId)

        if (typeValue == ContactRecentSearchActivity.TYPE_CONTENT) {
            helper.setVisible(R.id.content, true)
            helper.setVisible(R.id.tv_time, true)
            content = ""
            if (item.conversation != null && item.conversation.latestMessage != null) {
                content = RongyunValueUtil.getContent(item.conversation.latestMessage)
            }
            // A single hit shows the latest message text, passed through getSameSpannableString
            // with the search words. More hits show the count instead; for example, a matchCount
            // of 3 is put into the chat-records format string.
            if (item.matchCount == 1) {
                helper.setText(R.id.content, RongyunValueUtil.getSameSpannableString(mContext, content, searchWords))
            } else {
                content = mContext.getString(R.string.seal_search_item_chat_records)
                content = String.format(content, item.matchCount)
                helper.setText(R.id.content, content)
            }
            val sentTime = item.conversation.sentTime
            // A sent time of 0 leaves the time blank; any other value shows only the time of day,
            // via FORMAT_SHOW_TIME.
            content = if (sentTime == 0L) "" else DateUtils.formatDateTime(mContext, sentTime, DateUtils.FORMAT_SHOW_TIME)
            helper.setText(R.id.tv_time, content)
        } else {
            // setGone with false removes both views from layout instead of only hiding them.
            helper.setGone(R.id.content, false)
            helper.setGone(R.id.tv_time, false)
        }
    }
}
