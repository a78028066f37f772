/*
 * Gives the panel entry its icon and title and, on click, forwards the chat identity from the
 * hosting activity's intent to ConversationChooseFileActivity; no result is requested, so
 * onActivityResult has nothing to do.
 */
package com.telmero.mcop.activity.rong.plugin

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.telmero.mcop.R
import com.telmero.mcop.activity.rong.ConversationChooseFileActivity
import io.rong.imkit.conversation.extension.RongExtension
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule

/**
 * "+" panel entry that opens the file chooser for the open chat; the chooser sends the file itself.
 * The chat comes from the conversation screen's extras "targetId" and "ConversationType".
 */
class MyFilePlugin : IPluginModule {
    override fun obtainDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_plugin_file)

    override fun obtainTitle(context: Context): String = context.getString(R.string.plugin_file)

    override fun onClick(currentFragment: Fragment, extension: RongExtension, index: Int) {
        // A fragment no longer attached to an activity has no intent to read, so the click does
        // nothing.
        val chat = currentFragment.activity?.intent ?: return
        // The id is renamed from targetId to target_id for the chooser, while ConversationType
        // passes under the same key as the same string.
        currentFragment.startActivity(Intent(currentFragment.requireContext(), ConversationChooseFileActivity::class.java)
            .putExtra("target_id", chat.getStringExtra("targetId"))
            .putExtra("ConversationType", chat.getStringExtra("ConversationType")))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
