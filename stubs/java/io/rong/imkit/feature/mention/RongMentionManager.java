// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.feature.mention;

import android.widget.EditText;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/** Holds the app's handler for '@' typed in a chat, and the group members provider of the member picker. */
public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private OnMentionedInputListener mentionedInputListener;
    private IGroupMembersProvider groupMembersProvider;
    /** The input where '@' was typed last. */
    private EditText input;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setMentionedInputListener(OnMentionedInputListener listener) {
        mentionedInputListener = listener;
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public IGroupMembersProvider getGroupMembersProvider() {
        return groupMembersProvider;
    }

    /** '@' typed in a conversation's input: the app's handler may open its member picker. */
    public void onMentionInput(Conversation.ConversationType type, String targetId, EditText editText) {
        input = editText;
        if (mentionedInputListener != null) {
            // The listener's boolean answer is ignored here, so a false answer opens no picker;
            // RongCloud IMKit opens its own member picker when no listener is set or the listener
            // returns false.
            mentionedInputListener.onMentionedInput(type, targetId);
        }
    }

    /** Puts the member's name after the '@' typed. */
    public void mentionMember(UserInfo userInfo) {
        if (input != null) {
            input.getText().insert(input.getSelectionStart(), userInfo.getName() + " ");
        }
    }

    /** Returns true when the app opened its own member picker. */
    public interface OnMentionedInputListener {
        boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }
}
