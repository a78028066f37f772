/*
 * Each searchChat call starts a new search, and whichever answer arrives last sets
 * messageLiveData.
 */
package com.telmero.mcop.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

/** Searches one conversation's messages through the IM client: the found messages, or null when the search fails. */
class SearchChatViewModel(application: Application) : AndroidViewModel(application) {
    val messageLiveData = MutableLiveData<List<Message>?>()

    fun searchChat(targetId: String?, words: String?, type: Conversation.ConversationType) {
        RongIMClient.getInstance().searchMessages(type, targetId, words, 0, 0, object : RongIMClient.ResultCallback<List<Message>>() {
            override fun onSuccess(messages: List<Message>) {
                // setValue must run on the main thread, so this relies on the client calling back
                // there.
                messageLiveData.value = messages
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {
                // Observers must treat null apart from an empty list, which means no matches.
                messageLiveData.value = null
            }
        })
    }
}
