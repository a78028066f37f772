/*
 * Shows the common tips layout as a privacy prompt whose message is a CharSequence, so styled and
 * clickable spans survive. Builder stores the title, content and cancel flag as arguments.
 * onViewCreated reads them, hides the cancel button and divider when the flag is false, and wires
 * cancel to dismiss and confirm to the OnClickListener and then dismiss. Padding, cancelability
 * and layout come from the BaseFragmentDialog overrides.
 */
package com.telmero.mcop.view.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import com.telmero.libcommon.view.dialog.BaseFragmentDialog
import com.telmero.mcop.R

class PrivacyDialog : BaseFragmentDialog() {

    interface OnClickListener {
        fun onConfirm()
    }

    private var mOnClickListener: OnClickListener? = null

    fun setOnClickListener(onClickListener: OnClickListener) {
        mOnClickListener = onClickListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var title: String? = null
        var content: CharSequence? = null
        var cancel = true
        if (arguments != null) {
            title = requireArguments().getString(TITLE, getString(R.string.dialog_tips))
            // getCharSequence keeps span objects such as ClickableSpan, and a missing or null
            // CONTENT becomes "".
            content = requireArguments().getCharSequence(CONTENT, "")
            cancel = requireArguments().getBoolean(CANCEL, true)
        }
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvLine = view.findViewById<View>(R.id.v_line2)
        if (tvCancel != null) {
            tvCancel.visibility = if (cancel) VISIBLE else GONE
        }
        // When cancel is false, both the cancel button and its divider are hidden.
        tvLine.visibility = if (cancel) VISIBLE else GONE
        tvTitle.setText(title)
        val tvContent = view.findViewById<TextView>(R.id.tv_tips_content)
        // Without LinkMovementMethod, link spans in the content would render but ignore taps.
        tvContent!!.movementMethod = LinkMovementMethod.getInstance()
        if (tvContent != null) {
            tvContent.setText(content)
        }
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        tvCancel!!.setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            // onConfirm runs first and the dialog is then dismissed; with no listener set, confirm
            // only closes.
            mOnClickListener?.onConfirm()
            dismiss()
        }
    }

    override fun onSetLayoutRes(): Int {
        return R.layout.dialog_common_tips
    }

    class Builder {
        private var title: String? = null
        private var content: CharSequence? = null
        private var canCancel = true
        //标题
        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        //内容
        fun setContent(content: CharSequence?): Builder {
            this.content = content
            return this
        }

        //是否拥有取消按钮
        fun setCancel(canCancel: Boolean): Builder {
            this.canCancel = canCancel
            return this
        }

        fun build(): PrivacyDialog {
            val dialog = PrivacyDialog()
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            // putCharSequence keeps the spans in the Bundle, and they are read back with
            // getCharSequence.
            bundle.putCharSequence(CONTENT, content)
            bundle.putBoolean(CANCEL, canCancel)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onSetPadding(): Float {
        return 30f
    }

    override fun onSetCancel(): Boolean {
        // This is separate from the CANCEL argument, which in this class only controls whether the
        // cancel button is visible.
        return true
    }

    companion object {
        const val TITLE = "title"
        const val CANCEL = "cancel"
        const val CONTENT = "content"
        fun builder(): Builder {
            return Builder()
        }
    }
}
