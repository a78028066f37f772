// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The messages of one conversation, oldest first, and a text input. Arguments: "targetId" and
 * "ConversationType" (the type's name). Clicks go to the ConversationClickListener; a long press it
 * leaves unhandled collects the message when the activity is an ICollection.
 */
public class ConversationFragment extends Fragment {
    private final List<Message> messages = new ArrayList<>();
    private ArrayAdapter<Message> adapter;
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private final RongIMClient.OnReceiveMessageWrapperListener receiveListener = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            if (message.getConversationType() == type && Objects.equals(message.getTargetId(), targetId)) {
                show(message);
                RongIMClient.getInstance().syncConversationReadStatus(type, targetId, message.getSentTime(), null);
            }
            return false;
        }
    };

    private final Runnable infoObserver = () -> {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        targetId = args.getString("targetId");
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equals(args.getString("ConversationType"))) {
                type = t;
            }
        }
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<Message>(context, 0, messages) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                return row(getItem(position));
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            ConversationClickListener l = RongConfigCenter.conversationConfig().getConversationClickListener();
            if (l != null) {
                l.onMessageClick(view.getContext(), view, messages.get(position));
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            ConversationClickListener l = RongConfigCenter.conversationConfig().getConversationClickListener();
            if (l != null && l.onMessageLongClick(view.getContext(), view, messages.get(position))) {
                return true;
            }
            if (getActivity() instanceof ICollection) {
                ((ICollection) getActivity()).collectMessage(messages.get(position));
                return true;
            }
            return false;
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout input = new LinearLayout(context);
        EditText editText = new EditText(context);
        input.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageButton send = new ImageButton(context);
        send.setImageResource(android.R.drawable.ic_menu_send);
        send.setOnClickListener(v -> {
            String text = editText.getText().toString();
            if (!text.trim().isEmpty()) {
                editText.setText("");
                send(Message.obtain(targetId, type, TextMessage.obtain(text)));
            }
        });
        input.addView(send);
        root.addView(input);
        RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> history) {
                messages.clear();
                messages.addAll(history);
                Collections.reverse(messages);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.addOnReceiveMessageListener(receiveListener);
        RongUserInfoManager.getInstance().addUserDataObserver(infoObserver, true);
        RongIMClient.getInstance().syncConversationReadStatus(type, targetId, System.currentTimeMillis(), null);
    }

    @Override
    public void onPause() {
        RongIMClient.removeOnReceiveMessageListener(receiveListener);
        RongUserInfoManager.getInstance().addUserDataObserver(infoObserver, false);
        super.onPause();
    }

    /** Clears the messages on screen (the host has deleted them from the store). */
    public void cleanMessage() {
        messages.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void send(Message message) {
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                show(m);
            }

            @Override
            public void onSuccess(Message m) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void show(Message message) {
        messages.add(message);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Sender portrait (clickable), sender name (group nickname first) and the message text. */
    private View row(Message message) {
        Context context = requireContext();
        String senderId = message.getSenderUserId();
        UserInfo user = senderId == null ? null : RongUserInfoManager.getInstance().getUserInfo(senderId);
        UserInfo sender = user != null ? user : new UserInfo(senderId, senderId, null);
        GroupUserInfo member = type == Conversation.ConversationType.GROUP && senderId != null
                ? RongUserInfoManager.getInstance().getGroupUserInfo(targetId, senderId) : null;
        LinearLayout row = new LinearLayout(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        ImageView portrait = new ImageView(context);
        row.addView(portrait, new LinearLayout.LayoutParams(size, size));
        Uri uri = sender.getPortraitUri();
        RongConfigCenter.featureConfig().getKitImageEngine().loadConversationPortrait(context,
                uri == null ? null : uri.toString(), portrait, message);
        portrait.setOnClickListener(v -> {
            ConversationClickListener l = RongConfigCenter.conversationConfig().getConversationClickListener();
            if (l != null) {
                l.onUserPortraitClick(context, type, sender, targetId);
            }
        });
        TextView text = new TextView(context);
        List<String> words = message.getContent() == null ? null : message.getContent().getSearchableWord();
        text.setText((member != null && member.getNickname() != null ? member.getNickname() : sender.getName()) + "\n"
                + (words == null || words.isEmpty() ? message.getObjectName() : words.get(0)));
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    /** The host's favourites: one message, or several selected ones. */
    public interface ICollection {
        void collectMessage(Message message);

        void collectMultiMessages(List<UiMessage> messageList);
    }
}
