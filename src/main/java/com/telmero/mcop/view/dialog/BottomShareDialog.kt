/*
 * Shows a dialog with no title, pinned to the bottom edge at full width, with four share choices
 * and a cancel button. All four choices share one click listener, which closes the dialog first
 * and then passes the tapped view to the caller's OnButtonClickListener. The caller therefore
 * tells the choices apart by the view. Cancel only closes the dialog, and the listener reference
 * is dropped when the fragment is destroyed.
 */
package com.telmero.mcop.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.telmero.mcop.R

/**
 * 分享弹框
 */
class BottomShareDialog : DialogFragment() {

    @JvmField
    @BindView(R.id.linear_qq)
    var mLinearQq: LinearLayout? = null

    @JvmField
    @BindView(R.id.linear_wechat)
    var mLinearWechat: LinearLayout? = null

    @JvmField
    @BindView(R.id.linear_wechat_firents)
    var mLinearWechatFirents: LinearLayout? = null

    @JvmField
    @BindView(R.id.linear_copy)
    var linearCopy: LinearLayout? = null

    @JvmField
    @BindView(R.id.tv_cancel)
    var mTvCancel: TextView? = null

    var unbinder: Unbinder? = null

    /**
     * Optional; when it is null, tapping a choice still closes the dialog.
     */
    private var mOnButtonClickListeners: OnButtonClickListener? = null

    fun setOnclickListener(onclickListener: OnButtonClickListener?) {
        this.mOnButtonClickListeners = onclickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.botoom_dialog_item)
        dialog.setCanceledOnTouchOutside(true)

        val window = dialog.window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams

        // Binding must follow setContentView, and initClickTypes needs the bound views.
        ButterKnife.bind(this, dialog)
        initClickTypes()
        return dialog
    }

    /**
     * Dismisses before calling back, so the callback runs while the dialog is already closing.
     */
    private val mOnClickListener = View.OnClickListener {
        dismiss()
        if (mOnButtonClickListeners != null) {
            mOnButtonClickListeners?.onClick(it)
        }
    }

    private fun initClickTypes() {
        mLinearQq?.setOnClickListener(mOnClickListener)
        mLinearWechat?.setOnClickListener(mOnClickListener)
        mLinearWechatFirents?.setOnClickListener(mOnClickListener)
        linearCopy?.setOnClickListener(mOnClickListener)
        mTvCancel?.setOnClickListener { dismiss() }
    }

    /**
     * Clears the caller's listener so the destroyed fragment no longer holds a reference to it.
     */
    override fun onDestroy() {
        setOnclickListener(null)
        super.onDestroy()
    }

    /**
     * Declared as a fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface OnButtonClickListener {
        fun onClick(view: View?)
    }
}
