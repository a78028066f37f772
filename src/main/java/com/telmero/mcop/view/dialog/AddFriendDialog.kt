/*
 * Shows a centered, title-less dialog with an editable friend remark, pre-filled from the fragment
 * arguments under the key returned by getDEFAULT_REMARK. The view fields are assigned only in
 * onCreateDialog, so setRemarkContent and getRemarkContent reach the field only after the dialog
 * is built. The agree button forwards to the listener set through setOnclickListener, and the
 * disagree button dismisses.
 */
package com.telmero.mcop.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.telmero.mcop.R

class AddFriendDialog : DialogFragment() {

    private var edtContent: EditText? = null
    private var btAgree: Button? = null
    private var btDisagree: Button? = null
    private var mOnclickListener: OnAgreementClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the arguments Bundle or the key is missing, defaultRemark is null and setText then
        // shows an empty field.
        val defaultRemark = if (arguments != null) arguments?.getString(DEFAULT_REMARK) else null
        val dialog = Dialog(requireActivity(), R.style.Common_Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_friend)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
        edtContent = dialog.findViewById(R.id.edt_agreement_content)
        edtContent?.setText(defaultRemark)
        btAgree = dialog.findViewById(R.id.bt_agree)
        btDisagree = dialog.findViewById(R.id.bt_disagree)
        initClick()
        return dialog
    }

    private fun initClick() {
        // This only notifies the listener and the dialog stays open; if no listener was set, the
        // tap does nothing.
        btAgree?.setOnClickListener { mOnclickListener?.onClick() }
        btDisagree?.setOnClickListener { dismiss() }
    }

    fun setRemarkContent(remark: String) {
        edtContent?.setText(remark)
    }

    // 好友备注
    fun getRemarkContent(): String {
        // Surrounding whitespace is trimmed; before onCreateDialog the safe call yields null,
        // which toString turns into the string "null".
        return edtContent?.text.toString().trim()
    }

    fun setOnclickListener(onclickListener: OnAgreementClickListener) {
        mOnclickListener = onclickListener
    }

    interface OnAgreementClickListener {
        fun onClick()
    }

    companion object {
        /**
         * Exposes the private argument key so callers can put a default remark into the Bundle
         * passed as arguments.
         */
        fun getDEFAULT_REMARK(): String {
            return DEFAULT_REMARK
        }

        private const val DEFAULT_REMARK = "defaultRemark"
    }

}
