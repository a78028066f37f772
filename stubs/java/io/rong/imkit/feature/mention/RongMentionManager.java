// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.feature.mention;

import io.rong.imlib.model.Conversation;

/** Holds the app's handler for '@' typed in a chat. */
public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private OnMentionedInputListener mentionedInputListener;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setMentionedInputListener(OnMentionedInputListener listener) {
        mentionedInputListener = listener;
    }

    /** Returns true when the app opened its own member picker. */
    public interface OnMentionedInputListener {
        boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
    }
}
