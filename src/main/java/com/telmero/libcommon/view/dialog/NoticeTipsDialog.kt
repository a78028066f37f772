/*
 * Builds a notice dialog entirely from fragment arguments: onCreateDialog reads the keys in the
 * companion object, creates its own themed Dialog from dialog_notice_tips, fills title, content
 * and button texts, and wires the buttons. The confirm button calls the single
 * OnCommonClickListener and then dismisses; the cancel button only dismisses.
 */
package com.telmero.libcommon.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.telmero.libcommon.R

class NoticeTipsDialog : DialogFragment() {
    private var mOnConfirmClickListener: OnCommonClickListener? = null
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var tvConfirm: TextView? = null
    private var tvCancel: TextView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var title: String? = null
        var contents: String? = null
        var url: String? = null
        var confirmTips: String? = null
        var isCancel = true
        if (arguments != null && requireArguments() != null) {
            // An absent title key falls back to the dialog_tips string, while a present but empty
            // title later hides the title view.
            title = requireArguments().getString(TITLE, getString(R.string.dialog_tips))
            contents = requireArguments().getString(CONTENT)
            url = requireArguments().getString(URL)
            confirmTips = requireArguments().getString(CONFIRM_TIPS)
            // With no arguments the title is hidden, the dialog is cancelable and the confirm
            // label comes from dialog_got_it.
            isCancel = requireArguments().getBoolean(CANCEL, true)
        }
        val dialog = Dialog(requireActivity(), R.style.Common_Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_notice_tips)
        // isCancel drives back-press cancel, outside-touch cancel and whether the cancel button is
        // shown.
        dialog.setCancelable(isCancel)
        dialog.setCanceledOnTouchOutside(isCancel)
        val params = dialog.window?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = params
        tvTitle = dialog.findViewById(R.id.tv_title)
        tvCancel = dialog.findViewById(R.id.tv_cancel)
        tvCancel?.visibility = if (isCancel) View.VISIBLE else View.GONE
        tvTitle!!.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        tvTitle!!.text = title
        tvContent = dialog.findViewById(R.id.tv_tips_content)
        tvContent?.text = contents
        tvConfirm = dialog.findViewById(R.id.tv_confirm)
        // Label choice: an explicit confirmTips wins; otherwise notice_detail_tips when a URL was
        // passed, else dialog_got_it. Here the URL is used only for this choice.
        if (TextUtils.isEmpty(confirmTips)) {
            tvConfirm?.text = getString(if (TextUtils.isEmpty(url)) R.string.dialog_got_it else R.string.notice_detail_tips)
        } else {
            tvConfirm?.text = confirmTips
        }
        initClick()
        return dialog
    }

    fun setOnCommonClickListener(onConfirmClickListener: OnCommonClickListener?) {
        mOnConfirmClickListener = onConfirmClickListener
    }

    fun setTitle(title: String?):NoticeTipsDialog {
        // Takes effect only after onCreateDialog has found the views; before that tvTitle is null
        // and the call does nothing, so initial text belongs in the arguments.
        tvTitle?.text = title
        return this
    }

    fun setContents(contents: String?):NoticeTipsDialog {
        tvContent?.text = contents
        return this
    }

    private fun initClick() {
        // Cancel does not notify the listener.
        tvCancel?.setOnClickListener {
            dismiss()
        }
        tvConfirm?.setOnClickListener { v: View? ->
            mOnConfirmClickListener?.onClick(v)
            dismiss()
        }
    }

    override fun onDestroy() {
        // Dropping the listener stops the destroyed fragment from keeping the caller reachable.
        setOnCommonClickListener(null)
        super.onDestroy()
    }

    fun interface OnCommonClickListener {
        fun onClick(view: View?)
    }

    companion object {
        const val TITLE: String = "title"
        const val CONTENT: String = "content"
        const val URL: String = "url"
        const val CONFIRM_TIPS: String = "confirmTips"
        const val CANCEL: String = "cancel"

        const val TO_SETTING_PAGE_WITH_FINGER_GUIDE: String = "toSettingPageWithFingerGuide"
    }
}
