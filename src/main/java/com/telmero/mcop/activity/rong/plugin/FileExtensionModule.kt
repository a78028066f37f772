/*
 * Supplies the chat extension with one plugin module, a new MyFilePlugin, for every conversation
 * type, and contributes no emoticon tabs. The init, disconnect, message, attach and detach
 * callbacks are empty, so the module keeps no state between calls.
 */
package com.telmero.mcop.activity.rong.plugin

import android.content.Context

import androidx.fragment.app.Fragment

import io.rong.imkit.conversation.extension.IExtensionModule
import io.rong.imkit.conversation.extension.RongExtension
import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

import java.util.ArrayList

class FileExtensionModule : IExtensionModule {
    private val DEFAULT_TAG = "DefaultExtensionModule"
    private val CALL_MODULE = "io.rong.callkit.RongCallModule"

    override fun onInit(context: Context?, appKey: String?) {
    }

    override fun onDisconnect() {
    }

    override fun onReceivedMessage(message: Message?) {
    }

    /**
     * The conversationType argument is ignored, so each call returns a fresh mutable list holding
     * one new plugin instance, whatever the conversation.
     */
    override fun getPluginModules(conversationType: Conversation.ConversationType?): MutableList<IPluginModule> {
        var pluginModules = ArrayList<IPluginModule>()

        pluginModules.add(MyFilePlugin()) // 只需添加文件IPluginModule
        return pluginModules
    }

    override fun getEmoticonTabs(): MutableList<IEmoticonTab>? {
        return null
    }

    override fun onAttachedToExtension(fragment: Fragment?, extension: RongExtension?) {
    }

    override fun onDetachedFromExtension() {
    }
}
