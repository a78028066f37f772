// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.conversationlist;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's conversations, newest first, with a notice bar (text and a time/button) on
 * top that the host fills. Clicks go to the ConversationListBehaviorListener.
 */
public class ConversationListFragment extends Fragment {
    private final List<BaseUiConversation> conversations = new ArrayList<>();
    private ArrayAdapter<BaseUiConversation> adapter;
    private ListView list;
    private View mNoticeContainerView;
    private TextView mNoticeContentTv;
    private TextView mTimeTv;
    private InitListener initListener;
    private final RongIMClient.OnReceiveMessageWrapperListener receiveListener = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            load();
            return false;
        }
    };

    /** A login elsewhere ends this one: the host (an OnLogoutListener activity) shows its dialog. */
    private final RongIMClient.ConnectionStatusListener statusListener = status -> {
        if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT
                && getActivity() instanceof OnLogoutListener) {
            ((OnLogoutListener) getActivity()).showLogoutDialog();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMCenter.getInstance().addConnectionStatusListener(statusListener);
    }

    @Override
    public void onDestroy() {
        IMCenter.getInstance().removeConnectionStatusListener(statusListener);
        super.onDestroy();
    }

    private final Runnable reload = this::load;
    private final Runnable infoObserver = () -> {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout notice = new LinearLayout(context);
        mNoticeContentTv = new TextView(context);
        mTimeTv = new TextView(context);
        notice.addView(mNoticeContentTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        notice.addView(mTimeTv);
        notice.setVisibility(View.GONE);
        mNoticeContainerView = notice;
        root.addView(notice);
        list = new ListView(context);
        adapter = new ArrayAdapter<BaseUiConversation>(context, 0, conversations) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                return row(getItem(position));
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            ConversationListBehaviorListener l = RongConfigCenter.conversationConfig().getConversationListBehaviorListener();
            if (l != null) {
                l.onConversationClick(view.getContext(), view, conversations.get(position));
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            ConversationListBehaviorListener l = RongConfigCenter.conversationConfig().getConversationListBehaviorListener();
            if (l != null && l.onConversationLongClick(view.getContext(), view, conversations.get(position))) {
                return true;
            }
            // as the kit does: pin or unpin, the host fragment told of the new state
            Conversation c = conversations.get(position).mCore;
            boolean top = !c.isTop();
            new AlertDialog.Builder(context).setItems(new String[]{getString(top
                    ? R.string.rc_conversation_list_dialog_set_top : R.string.rc_conversation_list_dialog_cancel_top)}, (d, which) ->
                    IMCenter.getInstance().setConversationToTop(c.getConversationType(), c.getTargetId(), top, false,
                            new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean done) {
                                    if (getParentFragment() instanceof OnConversationListener) {
                                        ((OnConversationListener) getParentFragment()).onTop(
                                                c.getConversationType().getValue(), c.getTargetId(), top);
                                    }
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            })).show();
            return true;
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (initListener != null) {
            initListener.onInit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.addOnReceiveMessageListener(receiveListener);
        RongUserInfoManager.getInstance().addUserDataObserver(infoObserver, true);
        IMCenter.getInstance().addConversationObserver(reload, true);
        load();
    }

    @Override
    public void onPause() {
        RongIMClient.removeOnReceiveMessageListener(receiveListener);
        RongUserInfoManager.getInstance().addUserDataObserver(infoObserver, false);
        IMCenter.getInstance().addConversationObserver(reload, false);
        super.onPause();
    }

    /** Called once the notice views exist (at once if they already do). */
    public void setInitListener(InitListener listener) {
        initListener = listener;
        if (listener != null && mNoticeContainerView != null) {
            listener.onInit();
        }
    }

    public View getmNoticeContainerView() {
        return mNoticeContainerView;
    }

    public TextView getmNoticeContentTv() {
        return mNoticeContentTv;
    }

    public TextView getmTimeTv() {
        return mTimeTv;
    }

    public List<BaseUiConversation> getConversationList() {
        return conversations;
    }

    /** Scrolls to the next conversation with unread messages after the first one shown, from the top again at the end. */
    public void scrollToNextUnReadNewsPosition() {
        if (list == null || conversations.isEmpty()) {
            return;
        }
        int first = list.getFirstVisiblePosition();
        for (int i = 1; i <= conversations.size(); i++) {
            int position = (first + i) % conversations.size();
            if (conversations.get(position).mCore.getUnreadMessageCount() > 0) {
                list.setSelection(position);
                return;
            }
        }
    }

    private void load() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                conversations.clear();
                for (Conversation c : list) {
                    conversations.add(new BaseUiConversation(c));
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /** Portrait, title (from the user or group info), latest message and unread count. */
    private View row(BaseUiConversation item) {
        Conversation c = item.mCore;
        Context context = requireContext();
        Uri portrait = null;
        if (c.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(c.getTargetId());
            if (group != null) {
                c.setConversationTitle(group.getName());
                portrait = group.getPortraitUri();
            }
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
            if (user != null) {
                c.setConversationTitle(user.getName());
                portrait = user.getPortraitUri();
            }
        }
        LinearLayout row = new LinearLayout(context);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        ImageView portraitView = new ImageView(context);
        row.addView(portraitView, new LinearLayout.LayoutParams(size, size));
        RongConfigCenter.featureConfig().getKitImageEngine().loadConversationListPortrait(context,
                portrait == null ? c.getPortraitUrl() : portrait.toString(), portraitView, c);
        portraitView.setOnClickListener(v -> {
            ConversationListBehaviorListener l = RongConfigCenter.conversationConfig().getConversationListBehaviorListener();
            if (l != null) {
                l.onConversationPortraitClick(context, c.getConversationType(), c.getTargetId());
            }
        });
        TextView text = new TextView(context);
        List<String> words = c.getLatestMessage() == null ? null : c.getLatestMessage().getSearchableWord();
        text.setText((c.getConversationTitle() == null ? c.getTargetId() : c.getConversationTitle())
                + "\n" + (words == null || words.isEmpty() ? "" : words.get(0)));
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView unread = new TextView(context);
        unread.setText(c.getUnreadMessageCount() > 0 ? String.valueOf(c.getUnreadMessageCount()) : "");
        row.addView(unread);
        return row;
    }

    public interface InitListener {
        void onInit();
    }

    /** The host's server-side copy of a conversation's pin state. */
    public interface OnConversationListener {
        void onTop(int conversationType, String targetId, boolean isTop);
    }

    /** The host's dialog for a login from another device. */
    public interface OnLogoutListener {
        void showLogoutDialog();

        void hideLogoutDialog();
    }
}
