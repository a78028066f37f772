/*
 * Shows at most one permission hint dialog at a time, whose confirm action opens this app's system
 * details settings page. The current dialog is kept in mDialog; calls lock on the class and build
 * a new dialog only when none exists, the old one is no longer showing, or its activity is
 * finishing or destroyed, and each dialog clears mDialog on dismiss.
 */
package com.telmero.libcommon.view.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.telmero.libcommon.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

object PermissionDialogUtils2 {
    var mDialog: QMUIDialog? = null
    fun permissionSettingDialog(context: Context?, tips: String?) {
        synchronized(PermissionDialogUtils2::class.java) {
            if (mDialog != null) {
                // While a dialog is showing on a live screen, new calls are ignored, even if their tips differ.
                if (!mDialog!!.isShowing || isStale(mDialog!!)) {
                    mDialog = QMUIDialog.MessageDialogBuilder(context)
                        .setTitle(context?.resources?.getString(R.string.hint))
                        .setMessage(tips)
                        .addAction(context?.resources?.getString(R.string.cancel)) { dialog: QMUIDialog, index: Int ->
                            dialog.dismiss()
                        }
                        .addAction(context?.resources?.getString(R.string.sure)) { dialog: QMUIDialog, index: Int ->
                            val uri = Uri.parse("package:${context?.packageName}")
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                            context?.startActivity(intent)
                            dialog.dismiss()
                        }
                        .show().apply { setOnDismissListener { if (mDialog === this) mDialog = null } }
                }
            } else {
                mDialog = QMUIDialog.MessageDialogBuilder(context)
                    .setTitle(context?.resources?.getString(R.string.hint))
                    .setMessage(tips)
                    .addAction(context?.resources?.getString(R.string.cancel)) { dialog: QMUIDialog, index: Int ->
                        dialog.dismiss()
                    }
                    .addAction(context?.resources?.getString(R.string.sure)) { dialog: QMUIDialog, index: Int ->
                        val uri = Uri.parse("package:${context?.packageName}")
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                        context?.startActivity(intent)
                        dialog.dismiss()
                    }
                    .show().apply { setOnDismissListener { if (mDialog === this) mDialog = null } }
            }
        }
    }

    private fun isStale(dialog: QMUIDialog): Boolean {
        var ctx: Context? = dialog.context
        // Unwraps ContextWrapper layers such as a theme wrapper until an Activity is reached; a
        // chain that ends in a non-Activity context counts as not stale.
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        return ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)
    }
}
