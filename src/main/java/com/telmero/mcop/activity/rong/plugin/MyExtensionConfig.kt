/*
 * Customizes the plugins offered in a conversation's input extension. It starts from the default
 * list for the conversation type and target, removes every CombineLocationPlugin, then appends a
 * MyVideoPlugin followed by a MyFilePlugin.
 */
package com.telmero.mcop.activity.rong.plugin

import io.rong.imkit.conversation.extension.DefaultExtensionConfig
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule
import io.rong.imkit.feature.location.plugin.CombineLocationPlugin
import io.rong.imlib.model.Conversation

class MyExtensionConfig : DefaultExtensionConfig() {
    override fun getPluginModules(conversationType: Conversation.ConversationType?, targetId: String): MutableList<IPluginModule> {
        val pluginModules = super.getPluginModules(conversationType, targetId)
        // Removal goes through the list iterator, so entries can be dropped while the list is
        // being walked without a concurrent modification error.
        val li: MutableListIterator<IPluginModule?> = pluginModules.listIterator()
        while (li.hasNext()) {
            val pluginModule: IPluginModule? = li.next()
            if (pluginModule is CombineLocationPlugin) {
                li.remove()
            }
        }
        val pluginModule  =  MyFilePlugin()
        val pluginModule2  =  MyVideoPlugin()
        pluginModules.add(pluginModule2)
        pluginModules.add(pluginModule)
        return pluginModules
    }
}
