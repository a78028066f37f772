// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import io.rong.imkit.widget.TitleBar;
import io.rong.imlib.model.Conversation;

/**
 * A chat screen: a title bar over a ConversationFragment. Extras: "targetId", "ConversationType"
 * (the type's lowercase name) and an optional "title".
 */
public class RongConversationActivity extends AppCompatActivity {
    private static final String FRAGMENT_TAG = "conversation";
    protected TitleBar mTitleBar;
    protected String mTargetId;
    protected Conversation.ConversationType mConversationType = Conversation.ConversationType.PRIVATE;
    protected ConversationFragment mConversationFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTargetId = getIntent().getStringExtra("targetId");
        String typeName = getIntent().getStringExtra("ConversationType");
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (type.getName().equalsIgnoreCase(typeName)) {
                mConversationType = type;
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new TitleBar(this);
        mTitleBar.setTitle(getIntent().getStringExtra("title"));
        root.addView(mTitleBar);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.list_container);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mConversationFragment = (ConversationFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (mConversationFragment == null) {
            mConversationFragment = new ConversationFragment();
            Bundle args = new Bundle();
            args.putString("targetId", mTargetId);
            args.putString("ConversationType", mConversationType.getName());
            mConversationFragment.setArguments(args);
            if (mTargetId != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.list_container, mConversationFragment, FRAGMENT_TAG).commit();
            }
        }
    }
}
