// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.config;

import io.rong.imkit.conversation.extension.component.moreaction.IClickActions;
import io.rong.imkit.conversation.messgelist.provider.BaseNotificationMessageItemProvider;

import java.util.ArrayList;
import java.util.List;

/** The listeners the conversation screen and the conversation list report clicks to, its message renderers and multi-select actions. */
public class ConversationConfig {
    private ConversationClickListener conversationClickListener;
    private ConversationListBehaviorListener conversationListBehaviorListener;
    private final List<BaseNotificationMessageItemProvider<?>> messageProviders = new ArrayList<>();
    private final List<IClickActions> moreClickActions = new ArrayList<>();

    /** The app's renderers for its own message types, asked before the plain text row. */
    public void addMessageProvider(BaseNotificationMessageItemProvider<?> provider) {
        messageProviders.add(provider);
    }

    public List<BaseNotificationMessageItemProvider<?>> getMessageProviders() {
        return messageProviders;
    }

    /** The actions of the multi-select bar, at index. */
    public void addMoreClickAction(int index, IClickActions action) {
        moreClickActions.add(index, action);
    }

    public List<IClickActions> getMoreClickActions() {
        return moreClickActions;
    }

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
