// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.config;

/** The listeners the conversation screen and the conversation list report clicks to. */
public class ConversationConfig {
    private ConversationClickListener conversationClickListener;
    private ConversationListBehaviorListener conversationListBehaviorListener;

    public ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }
}
