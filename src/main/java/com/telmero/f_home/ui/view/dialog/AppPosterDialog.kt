/*
 * Shows a full-screen, title-less poster dialog. The poster image and the tip label's image and
 * size depend on whether LanguageUtils reports Chinese. onCreateView prepares the dialog and
 * inflates the layout. onViewCreated picks the drawables, sizes the label and wires the close
 * view, and onStart makes the window transparent and full screen. A listener set through
 * setOnclickListener is told when the close view is tapped, just before the dialog dismisses.
 */
package com.telmero.f_home.ui.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.telmero.f_home.R
import com.telmero.libcommon.utils.LanguageUtils
import com.telmero.mcop.utils.PixUtils

class AppPosterDialog : DialogFragment() {
    companion object {
        val DEFAULT_REMARK = "defaultRemark"
    }

    /**
     * Stays null unless setOnclickListener is called; in that case tapping close only dismisses
     * the dialog.
     */
    private var mOnclickListener: OnAgreementClickListener? = null
    private var vClose: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // getDialog() may be null, and then the setup is skipped. The title feature is requested
        // here, before the inflated view is set as the dialog's content.
        val dialog = getDialog()
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(true)
        }
        val v = inflater.inflate(R.layout.dialog_app_poster, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vClose = view.findViewById(R.id.v_close)
        val vPoster = view.findViewById<View>(R.id.v_poster)
        val vBtnTips = view.findViewById<View>(R.id.v_btn_tips)
        vPoster.setBackground(
            resources.getDrawable(
                if (LanguageUtils.isChinese()) R.drawable.bg_dialog_ai
                else R.drawable.bg_dialog_ai_en
            )
        )
        vBtnTips.setBackground(
            resources.getDrawable(
                if (LanguageUtils.isChinese()) R.drawable.bg_poster_title else R.drawable.bg_poster_title_en
            )
        )
        // The label's existing params object is changed directly: 113x20dp for Chinese, 165x18dp
        // otherwise.
        val params = vBtnTips.getLayoutParams()
        params.width =
            PixUtils.dp2px(if (LanguageUtils.isChinese()) 113f else 165f)
        params.height = PixUtils.dp2px(if (LanguageUtils.isChinese()) 20f else 18f)
        // This runs after vClose is looked up, because initClick attaches the listener only when
        // vClose is non-null.
        initClick()
    }

    override fun onStart() {
        // These window changes come after super.onStart(), which shows the dialog, so they
        // override the window's default size and background.
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The status-bar colour and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist only from API 21,
            // hence the check; the status bar is then drawn transparent over the content.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                dialog.window?.setStatusBarColor(Color.TRANSPARENT)
            }
        }
    }

    private fun initClick() {
        vClose?.setOnClickListener(View.OnClickListener {
            // The listener runs before dismiss(), while the dialog is still showing.
            if (mOnclickListener != null) {
                mOnclickListener!!.onClick()
            }
            dismiss()
        })
    }

    fun setOnclickListener(onclickListener: OnAgreementClickListener) {
        mOnclickListener = onclickListener
    }

    interface OnAgreementClickListener {
        fun onClick()
    }
}
