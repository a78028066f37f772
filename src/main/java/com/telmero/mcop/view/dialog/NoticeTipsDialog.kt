/*
 * Builds a centered notice dialog from fragment arguments: title, content, an optional detail url
 * and a cancel flag. onCreateDialog reads them, creates the Dialog, caches the views in fields and
 * wires close, cancel and confirm through initClick. Confirm hands its view to the listener from
 * setOnCommonClickListener, then dismisses. setTitle and setContents reach the views only after
 * onCreateDialog has run; before that they change nothing.
 */
package com.telmero.mcop.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.telmero.mcop.R

/**
 *  通知提示弹窗，可通过参数控制是否可取消
 */
class NoticeTipsDialog: DialogFragment() {

    /**
     * These stay null until onCreateDialog assigns them.
     */
    private var tvTitle:TextView? = null //title
    private var tvContent:TextView? = null //内容
    private var tvCancel:TextView? = null //取消按钮
    private var tvConfirm:TextView? = null //确认按钮
    private var vClose:View? = null //关闭按钮

    //回调
    private var mOnConfirmClickListener: OnCommonClickListener? = null

    interface OnCommonClickListener {
        fun onClick(view: View?)
    }

    fun setOnCommonClickListener(onConfirmClickListener: OnCommonClickListener?) {
        mOnConfirmClickListener = onConfirmClickListener
    }


    /**
     * Without arguments, title, content and url stay null, so the title row is hidden, and the
     * dialog stays cancelable.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var title:String? = null
        var content:String? = null //内容
        var url:String? = null //详情url
        var cancelble = true //是否可点击外部消失
        val args = getArguments()
        if (args != null) {
            // A missing or null title falls back to the dialog_tips string.
            title = args.getString(TITLE, getString(R.string.dialog_tips)) //标题
            content = args.getString(CONTENT)
            url = args.getString(URL)// 点击详情的url
            cancelble = args.getBoolean(CANCEL, true)
        }
        val dialog = Dialog(requireActivity(), R.style.Common_Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_notice_tips)
        dialog.setCancelable(cancelble)
        // The fragment's flag is set too, because DialogFragment later applies its own cancelable
        // value to the dialog and would override the one set on the dialog.
        isCancelable = cancelble
        dialog.setCanceledOnTouchOutside(cancelble)

        //设置dialog大小
        val window = dialog.window
        var lp: WindowManager.LayoutParams? = null
        if (null != window) {
            lp = window.attributes
        }
        lp?.gravity = Gravity.CENTER
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        // The attributes are reassigned so the window applies the centered, wrap-content layout.
        window?.attributes = lp

        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)
        this.tvTitle = tvTitle
        tvCancel = dialog.findViewById(R.id.tv_cancel)
        val vLine2 = dialog.findViewById<View>(R.id.v_line2)
        tvCancel?.run {
            this.visibility = if (cancelble) View.VISIBLE else View.GONE
        }
        // The cancel button and the v_line2 divider are hidden together, which leaves only confirm
        // when the dialog cannot be cancelled.
        vLine2.visibility = if (cancelble) View.VISIBLE else View.GONE
        tvTitle.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        tvTitle.text = title
        tvContent = dialog.findViewById(R.id.tv_tips_content)
        tvContent?.run { this.text = content }
        tvConfirm = dialog.findViewById(R.id.tv_confirm)
        // The url only picks the label: notice_detail_tips when one is given, rc_dialog_got_it
        // otherwise.
        tvConfirm?.text = getString(if (TextUtils.isEmpty(url)) R.string.rc_dialog_got_it else R.string.notice_detail_tips)
        vClose = dialog.findViewById(R.id.v_close)
        // Close dismisses even when the cancel flag is false.
        vClose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@NoticeTipsDialog.dismiss()
            }
        })
        // Must run after the fields are assigned, or it would attach no listeners.
        initClick()
        return dialog
    }

    /**
     * 设置tips标题
     *
     * @param title tips标题
     * @return NoticeTipsDialog
     */
    fun setTitle(title: String?): NoticeTipsDialog {
        tvTitle?.run {
            this.text = title
        }
        return this
    }

    /**
     * 这是dialog显示的内容
     *
     * @param conents 这是dialog显示的内容
     * @return NoticeTipsDialog
     */
    fun setContents(conents: String?): NoticeTipsDialog {
        tvContent?.text = conents
        return this
    }


    private fun initClick() {
        tvCancel?.setOnClickListener {
            this@NoticeTipsDialog.dismiss()
        }
        tvConfirm?.setOnClickListener {
            // The listener runs before dismiss and receives the confirm TextView.
            mOnConfirmClickListener?.onClick(it)
            this@NoticeTipsDialog.dismiss()
        }
    }

    override fun onDestroy() {
        // Drops the caller's listener so the fragment no longer holds it.
        setOnCommonClickListener(null)
        super.onDestroy()
    }

    companion object{
        /**
         * Keys that onCreateDialog reads from the arguments.
         */
        const val TITLE = "title"
        const val CONTENT = "content"
        const val URL = "url"
        const val CANCEL = "cancel" //是否可点击外部消失，用于控制返回键拦截弹窗
    }
}
