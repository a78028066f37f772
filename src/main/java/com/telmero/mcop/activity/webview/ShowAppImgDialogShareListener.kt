/*
 * Share-click callback for the user share dialog that takes no action.
 */
package com.telmero.mcop.activity.webview

import com.telmero.mcop.view.dialog.UserShareDialog

/**
 * 应用分享
 */
class ShowAppImgDialogShareListener : UserShareDialog.OnSharClickListener {
    override fun onShareClick() {
    }
}
