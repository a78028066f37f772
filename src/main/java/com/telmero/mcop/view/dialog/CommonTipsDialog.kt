/*
 * Shows a centred tips dialog with a title, a message, a confirm button and an optional cancel
 * button, all configured through the fragment arguments. Builder.build writes the title, message
 * and cancel flag under TITLE, CONTENT and CANCEL. onCreateDialog reads CANCEL to decide whether
 * the back key and outside taps close the dialog. onViewCreated reads all three to fill the views
 * and to hide the cancel button with its divider. Confirm calls the listener from
 * setOnCommonClickListener and then dismisses, while cancel only dismisses; the listener lives
 * only in a field, so a recreated instance has none until it is set again.
 */
package com.telmero.mcop.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.telmero.mcop.utils.PixUtils
import com.telmero.mcop.R

class CommonTipsDialog : DialogFragment() {

    interface OnCommonClickListener {
        fun onClick(view: View?)
    }

    private var tvCancel: TextView? = null
    private var tvContent: TextView? = null
    private var tvConfirm: TextView? = null
    private var tvTitle: TextView? = null
    /**
     * Only the confirm button reads this; when it is null, confirm just dismisses.
     */
    private var mOnConfirmClickListener: OnCommonClickListener? = null

    fun setOnCommonClickListener(onConfirmClickListener: OnCommonClickListener?) {
        mOnConfirmClickListener = onConfirmClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument Bundle and a missing key both fall back to cancelable, so a dialog
        // made without Builder closes on back and on outside taps.
        val cancel: Boolean = arguments?.getBoolean(CANCEL, true) ?: true
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) //设置没有对话框标题
        isCancelable = cancel //设置可否点击返回键关闭
        dialog.setCanceledOnTouchOutside(cancel) //设置可否点击对话框外空白处关闭
        val window = dialog.window
        window?.setWindowAnimations(0) //设置弹出和关闭动画 0为没有动画
        val window1 = dialog.window
        val params = window1?.attributes
        params?.gravity = Gravity.CENTER
        // WRAP_CONTENT lets the layout decide the width, and the 30 dp side padding below keeps
        // wide content away from the screen edges.
        params?.width = WRAP_CONTENT
        if (window1 != null) {
            // The attributes are assigned back so that the window applies the changed gravity and
            // width.
            window1.attributes = params
            val decorView = window1.decorView
            decorView.setPadding(PixUtils.dp2px(30f), 0, PixUtils.dp2px(30f), 0)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_common_tips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var title: String? = null
        var content: String? = null
        var cancel = true
        if (arguments != null) {
            // Bundle.getString returns the default both for an absent key and for a stored null,
            // so Builder without setTitle still shows R.string.dialog_tips.
            title = requireArguments().getString(TITLE, getString(R.string.dialog_tips))
            content = requireArguments().getString(CONTENT)
            cancel = requireArguments().getBoolean(CANCEL, true)
        }
        tvTitle = view.findViewById(R.id.tv_title)
        tvCancel = view.findViewById(R.id.tv_cancel)
        val tvLine = view.findViewById<View>(R.id.v_line2)
        if (tvCancel != null) {
            // When cancel is false, the cancel text and the v_line2 divider are hidden together.
            tvCancel!!.visibility = if (cancel) VISIBLE else GONE
        }
        tvLine.visibility = if (cancel) VISIBLE else GONE
        tvTitle!!.setText(title)
        tvContent = view.findViewById(R.id.tv_tips_content)
        if (tvContent != null) {
            tvContent!!.setText(content)
        }
        tvConfirm = view.findViewById(R.id.tv_confirm)
        // Must run after the findViewById calls, because initClick reads the fields they fill.
        initClick()
    }

    /**
     * Takes effect only after onViewCreated has set tvTitle; called earlier, for example right
     * after build(), it does nothing, so use Builder.setTitle for the initial title. Returns this
     * for chaining.
     */
    fun setTitle(title: String?): CommonTipsDialog {
        if (tvTitle != null) {
            tvTitle!!.setText(title)
        }
        return this
    }

    /**
     * Like setTitle, this is a no-op until onViewCreated has found tv_tips_content; returns this
     * for chaining.
     */
    fun setContents(contents: String?): CommonTipsDialog {
        if (tvContent != null) {
            tvContent!!.setText(contents)
        }
        return this
    }

    private fun initClick() {
        tvCancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
        tvConfirm?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The listener runs first and dismiss follows whether or not a listener is set.
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener!!.onClick(view)
                }
                dismiss()
            }
        })
    }

    override fun onDestroy() {
        // Drops the caller's listener so the destroyed dialog keeps no reference to it.
        setOnCommonClickListener(null)
        super.onDestroy()
    }

    /**
     * Used by DialogFragment's default onCreateDialog, which super.onCreateDialog above relies on
     * to build the Dialog.
     */
    override fun getTheme(): Int {
        return R.style.Common_Theme_Dialog
    }

    /**
     * Collects values only; nothing reaches the dialog until build() stores them as arguments,
     * which the fragment keeps across recreation.
     */
    class Builder {
        private var title: String? = null
        private var content: String? = null
        private var canCancel = true
        //标题
        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        //内容
        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        //是否拥有取消按钮
        fun setCancel(canCancel: Boolean): Builder {
            this.canCancel = canCancel
            return this
        }

        fun build(): CommonTipsDialog {
            val dialog = CommonTipsDialog()
            val bundle = Bundle()
            // Keys are written even when the values are null; a null title later shows the default
            // string, and a null content leaves the message empty.
            bundle.putString(TITLE, title)
            bundle.putString(CONTENT, content)
            bundle.putBoolean(CANCEL, canCancel)
            dialog.arguments = bundle
            return dialog
        }
    }

    companion object {
        /**
         * These keys are shared by build() and both read sites; a mismatch would silently fall
         * back to the defaults.
         */
        const val TITLE = "title"
        const val CANCEL = "cancel"
        const val CONTENT = "content"
        fun builder(): Builder {
            return Builder()
        }
    }
}
