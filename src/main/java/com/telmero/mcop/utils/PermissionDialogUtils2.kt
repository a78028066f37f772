/*
 * Shows one permission prompt at a time; confirming it opens this app's page in the system
 * settings. The mDialog field, guarded by a class lock, tracks the prompt on screen. A dismiss
 * listener clears the field. isStale lets a new prompt replace one whose activity is finishing or
 * destroyed.
 */
package com.telmero.mcop.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.telmero.mcop.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

object PermissionDialogUtils2 {

    var mDialog: QMUIDialog? = null

    fun permissionSettingDialog(context: Context?, tips: String?) {
        // The lock and the isShowing check keep a second prompt from stacking over one already on
        // a live screen.
        synchronized(PermissionDialogUtils2::class.java) {
            if (mDialog != null && mDialog!!.isShowing && !isStale(mDialog!!)) {
                return
            }
            mDialog =
                QMUIDialog.MessageDialogBuilder(context).setTitle(context?.resources?.getString(R.string.hint))
                    .setMessage(tips)
                    .addAction(
                        context?.resources?.getString(R.string.cancel)
                    ) { dialog, _ -> dialog.dismiss() }
                    .addAction(
                        context?.resources?.getString(R.string.sure),
                        QMUIDialogAction.ActionListener { dialog, _ ->
                            val packageURI = Uri.parse("package:" + context?.packageName)
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                            context?.startActivity(intent)
                            dialog.dismiss()
                        })
                    .show().apply { setOnDismissListener { if (mDialog === this) mDialog = null } }
        }
    }

    private fun isStale(dialog: QMUIDialog): Boolean {
        var ctx: Context? = dialog.context
        // Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
        // wrapper; a context that is not an activity is never stale.
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        return ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)
    }
}
