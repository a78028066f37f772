// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/** The conversation input bar's "+" panel (the stand-in screen has a plain text input besides). */
public class RongExtension extends LinearLayout {
    public RongExtension(Context context) {
        super(context);
    }

    /** Shows the extension config's plugins for this chat, each started by a click, or hides them when shown. */
    public void togglePlugins(Fragment fragment, Conversation.ConversationType type, String targetId) {
        if (getChildCount() > 0) {
            removeAllViews();
            return;
        }
        List<IPluginModule> plugins = RongExtensionManager.getInstance().getExtensionConfig().getPluginModules(type, targetId);
        for (int i = 0; i < plugins.size(); i++) {
            IPluginModule plugin = plugins.get(i);
            TextView entry = new TextView(getContext());
            entry.setText(plugin.obtainTitle(getContext()));
            entry.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
            int index = i;
            entry.setOnClickListener(v -> {
                removeAllViews();
                plugin.onClick(fragment, this, index);
            });
            addView(entry);
        }
    }
}
