// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.lifecycle.ViewModelProvider;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.moreaction.IClickActions;
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.conversation.messgelist.provider.BaseNotificationMessageItemProvider;
import io.rong.imkit.feature.forward.ForwardClickActions;
import io.rong.imkit.feature.forward.ForwardManager;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imkit.utils.RouteUtils;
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
 * leaves unhandled offers to forward the message, to select more (the config's more actions then act
 * on the selected ones) or, when the activity is an ICollection, to collect it. '@' typed in a
 * group's input goes to RongMentionManager; "+" shows the extension config's plugins. Messages a
 * provider of the config takes show as its notices.
 */
public class ConversationFragment extends Fragment {
    private final List<Message> messages = new ArrayList<>();
    private ArrayAdapter<Message> adapter;
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    /** The message being forwarded. */
    private Message forwarded;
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
                View notice = notice(position, parent);
                // Every message that no provider takes gets the same text row here, unlike
                // RongCloud, which draws each message type, such as image, file or voice, with its
                // own item provider.
                return notice != null ? notice : row(getItem(position));
            }
        };
        list.setAdapter(adapter);
        MessageViewModel viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        LinearLayout actions = new LinearLayout(context);
        viewModel.setOnQuitEditMode(() -> {
            list.clearChoices();
            list.setChoiceMode(ListView.CHOICE_MODE_NONE);
            actions.removeAllViews();
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                viewModel.getSelectedUiMessages().clear();
                for (int i = 0; i < messages.size(); i++) {
                    if (list.isItemChecked(i)) {
                        viewModel.getSelectedUiMessages().add(new UiMessage(messages.get(i)));
                    }
                }
                return;
            }
            ConversationClickListener l = RongConfigCenter.conversationConfig().getConversationClickListener();
            if (l != null) {
                // The listener's return value is ignored here: when it returns false, this stub
                // does nothing further, unlike RongCloud, which then runs its default action, such
                // as opening an image or file preview.
                l.onMessageClick(view.getContext(), view, messages.get(position));
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            ConversationClickListener l = RongConfigCenter.conversationConfig().getConversationClickListener();
            if (l != null && l.onMessageLongClick(view.getContext(), view, messages.get(position))) {
                return true;
            }
            Message message = messages.get(position);
            boolean collect = getActivity() instanceof ICollection;
            String[] items = collect ? new String[]{"Forward", "Collect", "More"} : new String[]{"Forward", "More"};
            new AlertDialog.Builder(context).setItems(items, (d, which) -> {
                if (which == items.length - 1) {
                    editMode(list, position, actions);
                } else if (which == 0) {
                    forwarded = message;
                    RouteUtils.routeToForwardSelectConversationActivity(this, ForwardClickActions.ForwardType.SINGLE,
                            new ArrayList<>(Collections.singletonList(message.getMessageId())));
                } else {
                    ((ICollection) getActivity()).collectMessage(message);
                }
            }).show();
            return true;
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(actions);
        LinearLayout input = new LinearLayout(context);
        EditText editText = new EditText(context);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (type == Conversation.ConversationType.GROUP && count == 1 && text.charAt(start) == '@') {
                    RongMentionManager.getInstance().onMentionInput(type, targetId, editText);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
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
        RongExtension extension = new RongExtension(context);
        ImageButton plus = new ImageButton(context);
        plus.setImageResource(android.R.drawable.ic_input_add);
        plus.setOnClickListener(v -> extension.togglePlugins(this, type, targetId));
        input.addView(plus);
        input.addView(send);
        root.addView(input);
        root.addView(extension);
        // This stub loads only the latest 100 messages, once, with no older pages, unlike
        // RongCloud's conversation screen, which loads earlier history as the user scrolls up.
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

    /** The forward picker's choice: the long-pressed message goes to each conversation chosen. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RouteUtils.REQUEST_CODE_FORWARD && resultCode == Activity.RESULT_OK && forwarded != null) {
            ForwardManager.getInstance().forwardMessages(data.getIntExtra("forwardType", 0),
                    data.getParcelableArrayListExtra("conversations"), Collections.singletonList(forwarded));
        }
    }

    /** Multi-select, starting with the long-pressed message: the config's more actions act on the checked ones. */
    private void editMode(ListView list, int position, LinearLayout actions) {
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        for (IClickActions action : RongConfigCenter.conversationConfig().getMoreClickActions()) {
            ImageView icon = new ImageView(requireContext());
            icon.setImageDrawable(action.obtainDrawable(requireContext()));
            icon.setOnClickListener(v -> action.onClick(this));
            actions.addView(icon);
        }
    }

    /** Hands messages selected in edit mode to the host's favourites. */
    public void collectMultiMessage(List<UiMessage> messageList) {
        ((ICollection) getActivity()).collectMultiMessages(messageList);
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
    /** The row of a message that one of the config's providers renders (a notice), or null. */
    private View notice(int position, ViewGroup parent) {
        List<UiMessage> list = new ArrayList<>();
        for (Message m : messages) {
            list.add(new UiMessage(m));
        }
        for (BaseNotificationMessageItemProvider<?> provider : RongConfigCenter.conversationConfig().getMessageProviders()) {
            View view = provider.render(parent, list.get(position), position, list);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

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
