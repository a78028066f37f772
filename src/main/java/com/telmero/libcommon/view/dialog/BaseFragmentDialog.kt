/*
 * Base DialogFragment that subclasses complete with a layout id and optional cancel and padding
 * choices. onCreateView inflates that layout, onCreateDialog builds a centered, untitled,
 * wrap-content window whose side padding and cancel rules come from the overridable hooks, and one
 * OnCommonClickListener slot is held for subclasses to call and cleared on destroy.
 */
package com.telmero.libcommon.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telmero.libcommon.R
import com.telmero.mcop.utils.PixUtils

/**
 * DialogFragment基类
 */
abstract class BaseFragmentDialog : DialogFragment() {
    var mOnConfirmClickListener: OnCommonClickListener? = null

    override fun getTheme(): Int {
        return R.style.Common_Theme_Dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(onSetLayoutRes(), container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The same hook sets both back-button cancel through the fragment and cancel on
            // outside touch, so the two never disagree.
            isCancelable = onSetCancel()
            it.setCanceledOnTouchOutside(onSetCancel())
            val params = it.window?.attributes
            params?.gravity = Gravity.CENTER
            params?.width = WindowManager.LayoutParams.WRAP_CONTENT
            it.window?.attributes = params
            // Only left and right padding are set, taken in dp from onSetPadding and converted by
            // PixUtils.dp2px.
            it.window?.decorView?.setPadding(
                PixUtils.dp2px(onSetPadding()), 0, PixUtils.dp2px(
                    onSetPadding()
                ), 0
            )
        }
        return dialog
    }

    open fun onSetCancel(): Boolean {
        return true
    }

    open fun onSetPadding(): Float {
        return 30f
    }

    abstract fun onSetLayoutRes(): Int

    fun setOnCommonClickListener(onConfirmClickListener: OnCommonClickListener?) {
        mOnConfirmClickListener = onConfirmClickListener
    }

    interface OnCommonClickListener {
        fun onConfirmClick(view: View?)

        fun onCanCleClick(view: View?)

    }

    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // Committing with state loss lets the dialog be added after the host has saved its state,
        // at the cost that it may not be restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun onDestroy() {
        setOnCommonClickListener(null)
        super.onDestroy()
    }
}
