package com.telmero.mcop.utils.rongyun

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.telmero.mcop.R
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.MessageContent

/** Texts of IM screens built from conversation and message values. */
object RongyunValueUtil {
    /** [fullStr] with each occurrence of [sameStr] (any case) in the accent colour. */
    fun getSameSpannableString(context: Context, fullStr: String, sameStr: String?): SpannableString {
        val span = SpannableString(fullStr)
        if (sameStr.isNullOrEmpty()) return span
        var i = fullStr.indexOf(sameStr, ignoreCase = true)
        while (i >= 0) {
            span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), i, i + sameStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            i = fullStr.indexOf(sameStr, i + sameStr.length, true)
        }
        return span
    }

    /** The cached name of the user (PRIVATE) or group the conversation is with; empty when not known. */
    fun getNameByConversationType(targetId: String?, type: Conversation.ConversationType?): String = when (type) {
        Conversation.ConversationType.PRIVATE -> RongUserInfoManager.getInstance().getUserInfo(targetId)?.name
        Conversation.ConversationType.GROUP -> RongUserInfoManager.getInstance().getGroupInfo(targetId)?.name
        else -> null
    } ?: ""

    /** The cached portrait address of that user or group, if any. */
    fun getPortraitByConversationType(targetId: String?, type: Conversation.ConversationType?): String? = when (type) {
        Conversation.ConversationType.PRIVATE -> RongUserInfoManager.getInstance().getUserInfo(targetId)?.portraitUri
        Conversation.ConversationType.GROUP -> RongUserInfoManager.getInstance().getGroupInfo(targetId)?.portraitUri
        else -> null
    }?.toString()

    /** The message's text as a search sees it (a file's name, a place's address...); empty when it has none. */
    fun getContent(content: MessageContent?): String = content?.searchableWord?.firstOrNull() ?: ""
}
