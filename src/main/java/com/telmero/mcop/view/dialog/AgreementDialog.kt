/*
 * Shows a centered agreement dialog whose text has one colored, tappable range that opens an
 * in-app web page. Both buttons pass the tapped view to the listener and then dismiss, and the
 * disagree button also finishes the host activity. The listener is cleared in onDestroy, so the
 * fragment stops holding the caller's callback.
 */
package com.telmero.mcop.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.telmero.mcop.R
import com.telmero.mcop.activity.webview.SimpleWebViewActivity
import com.telmero.mcop.utils.ActivityIntentUtils

class AgreementDialog : DialogFragment() {

    var tvContent: TextView? = null
    var btAgree: Button? = null
    var btDisagree: Button? = null
    private var onclickListener: OnAgreementClickListener? = null

    fun setOnclickListener(onclickListener: OnAgreementClickListener?) {
        this.onclickListener = onclickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = Dialog(requireActivity(), R.style.Common_Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_agreement)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
        tvContent = dialog.findViewById(R.id.tv_agreement_content)
        btAgree = dialog.findViewById(R.id.bt_agree)
        btDisagree = dialog.findViewById(R.id.bt_disagree)
        initClick()
        return dialog
    }

    private fun initClick() {
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.agreement_content))
        // The offsets index into the agreement_content string, so the range 36 until 42 must fit
        // inside that string or setSpan throws.
        builder.setSpan(clickableSpanService, 36, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(resources.getColor(R.color.blue_text_color)), 36, 42, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(clickableSpanService, 36, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod sends touches on the text to the ClickableSpan; without it, tapping
        // the colored range would do nothing.
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        tvContent?.text = builder
        btAgree?.setOnClickListener {
            // Both buttons use the same callback, so the listener tells them apart by the view it
            // receives.
            onclickListener?.onClick(it)
            dismiss()
        }
        btDisagree?.setOnClickListener {
            onclickListener?.onClick(it)
            dismiss()
            // Finishing the host activity means that declining also closes the screen the dialog
            // was shown over.
            requireActivity().finish()
        }
    }

    override fun onDestroy() {
        setOnclickListener(null)
        super.onDestroy()
    }

    /**
     * Property initializers run when the fragment is constructed, so this span already exists by
     * the time onCreateDialog calls initClick.
     */
    private val clickableSpanService: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Opens the web view activity with an empty title string and the TYPE_TITLE_BAR_BACK
            // setting.
            ActivityIntentUtils.toSimpleWebViewActivity(activity, "https://app.example/privacy.html", "", SimpleWebViewActivity.TYPE_TITLE_BAR_BACK)
        }
    }

    interface OnAgreementClickListener {

        fun onClick(view: View)
    }

}
