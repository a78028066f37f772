// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the conversations to forward to. The result (RESULT_OK) carries "conversations" (the
 * chosen Conversation list) and "forwardType" (as passed in).
 */
public class ForwardSelectConversationActivity extends AppCompatActivity {
    private final List<Conversation> conversations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            ArrayList<Conversation> chosen = new ArrayList<>();
            for (int i = 0; i < conversations.size(); i++) {
                if (list.isItemChecked(i)) {
                    chosen.add(conversations.get(i));
                }
            }
            Intent data = new Intent();
            data.putParcelableArrayListExtra("conversations", chosen);
            data.putExtra("forwardType", getIntent().getIntExtra("forwardType", 0));
            setResult(RESULT_OK, data);
            finish();
        });
        root.addView(confirm);
        setContentView(root);
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                conversations.addAll(list);
                for (Conversation c : list) {
                    adapter.add(c.getConversationTitle() == null ? c.getTargetId() : c.getConversationTitle());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
