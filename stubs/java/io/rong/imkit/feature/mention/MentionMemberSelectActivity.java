// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.feature.mention;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import io.rong.imlib.model.UserInfo;

import java.util.Collections;

/**
 * Lists the members of group "targetId" that the group members provider gives; a tap mentions the
 * member in the conversation's input and closes the list.
 */
public class MentionMemberSelectActivity extends AppCompatActivity {
    protected String targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetId = getIntent().getStringExtra("targetId");
        ListView list = new ListView(this);
        ArrayAdapter<MemberInfo> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onItemClicked(adapter.getItem(position)));
        setContentView(list);
        setGroupMemberProvider();
        RongMentionManager.IGroupMembersProvider provider = RongMentionManager.getInstance().getGroupMembersProvider();
        if (provider != null) {
            provider.getGroupMembers(targetId, members -> runOnUiThread(() -> {
                for (UserInfo user : members == null ? Collections.<UserInfo>emptyList() : members) {
                    adapter.add(new MemberInfo(user));
                }
            }));
        }
    }

    /** Where a subclass sets the group members provider the list reads. */
    protected void setGroupMemberProvider() {
    }

    protected void onItemClicked(MemberInfo memberInfo) {
        RongMentionManager.getInstance().mentionMember(memberInfo.userInfo);
        finish();
    }

    public static class MemberInfo {
        public final UserInfo userInfo;

        public MemberInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        public String toString() {
            return userInfo.getName();
        }
    }
}
