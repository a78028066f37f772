// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation.extension;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

/** A module that adds plugins and emoticon tabs to the input bar. */
public interface IExtensionModule {
    void onInit(Context context, String appKey);

    void onDisconnect();

    void onReceivedMessage(Message message);

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);

    List<IEmoticonTab> getEmoticonTabs();

    void onAttachedToExtension(Fragment fragment, RongExtension extension);

    void onDetachedFromExtension();
}
