// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import io.rong.imkit.R;
import io.rong.imkit.feature.forward.ForwardManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the conversations to forward to (selectedMember). Confirming hands them back through
 * ForwardManager.setForwardMessageResult: the result (RESULT_OK) carries "conversations" (the
 * chosen Conversation list) and "forwardType" (as passed in).
 */
public class ForwardSelectConversationActivity extends AppCompatActivity {
    private final List<Conversation> conversations = new ArrayList<>();
    protected final List<Conversation> selectedMember = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        ListView list = findViewById(R.id.rc_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            selectedMember.remove(conversations.get(position));
            if (list.isItemChecked(position)) {
                selectedMember.add(conversations.get(position));
            }
        });
        findViewById(R.id.rc_btn_ok).setOnClickListener(v -> onConfirmClick());
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                conversations.addAll(list);
                for (Conversation c : list) {
                    String title = c.getTargetId();
                    if (c.getConversationType() == Conversation.ConversationType.GROUP) {
                        Group group = RongUserInfoManager.getInstance().getGroupInfo(c.getTargetId());
                        title = group == null ? title : group.getName();
                    } else {
                        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
                        title = user == null ? title : user.getName();
                    }
                    adapter.add(title);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /** Lays out the screen: the list (rc_list) over the confirm button (rc_btn_ok). */
    protected void setContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        list.setId(R.id.rc_list);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button confirm = new Button(this);
        confirm.setId(R.id.rc_btn_ok);
        confirm.setText(android.R.string.ok);
        root.addView(confirm);
        setContentView(root);
    }

    protected void onConfirmClick() {
        ForwardManager.setForwardMessageResult(this, selectedMember);
    }
}
