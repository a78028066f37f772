// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.conversationlist.model;

import io.rong.imlib.model.Conversation;

/** A row of the conversation list around its conversation (mCore). */
public class BaseUiConversation {
    public Conversation mCore;

    public BaseUiConversation(Conversation conversation) {
        mCore = conversation;
    }
}
