/*
 * Shows a caller-chosen layout resource in a themed Dialog that outside taps cannot dismiss.
 */
package com.telmero.mcop.view.dialog

import android.app.Dialog
import android.content.Context

/**
 * @Description: android更新版本dialog
 */
class VersionUpdateDialog(context: Context, theme: Int, private val res: Int) : Dialog(context, theme) {
    init {
        setContentView(res)
        setCanceledOnTouchOutside(false)
    }
}
