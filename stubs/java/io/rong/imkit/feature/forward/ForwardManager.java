// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.feature.forward;

import android.app.Activity;
import android.content.Intent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ForwardManager {
    private static final ForwardManager INSTANCE = new ForwardManager();

    public static ForwardManager getInstance() {
        return INSTANCE;
    }

    /** Closes the forward picker with the chosen conversations as its result. */
    public static void setForwardMessageResult(Activity activity, List<Conversation> conversations) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("conversations", new ArrayList<>(conversations));
        data.putExtra("forwardType", activity.getIntent().getIntExtra("forwardType", 0));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /** The message ids are those of the picker's request; the messages carry the content sent. */
    public void forwardMessages(int forwardType, List<Conversation> conversations, List<Integer> messageIds, List<Message> messages) {
        forwardMessages(forwardType, conversations, messages);
    }

    /** Leaves the burn-after-reading mode; this stand-in has none, so there is nothing to leave. */
    public void exitDestructMode() {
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
