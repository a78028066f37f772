// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.feature.forward;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class ForwardManager {
    private static final ForwardManager INSTANCE = new ForwardManager();

    public static ForwardManager getInstance() {
        return INSTANCE;
    }

    /** The message ids are those of the picker's request; the messages carry the content sent. */
    public void forwardMessages(int forwardType, List<Conversation> conversations, List<Integer> messageIds, List<Message> messages) {
        forwardMessages(forwardType, conversations, messages);
    }

    /** Sends each message's content to each conversation; both forward types send them one by one here. */
    public void forwardMessages(int forwardType, List<Conversation> conversations, List<Message> messages) {
        if (conversations == null) {
            return;
        }
        for (Conversation conversation : conversations) {
            for (Message message : messages) {
                if (message.getContent() != null) {
                    RongIMClient.getInstance().sendMessage(Message.obtain(conversation.getTargetId(),
                            conversation.getConversationType(), message.getContent()), null, null, null);
                }
            }
        }
    }
}
