/*
 * Shows a Lottie-based lottery popup on BaseFragmentDialog, which takes its layout, padding,
 * cancel setting and theme from the overrides here. The close area reports onCanCleClick to the
 * inherited listener. The lottery area and its background both report onConfirmClick. Every tap
 * dismisses.
 */
package com.telmero.mcop.view.dialog

import android.os.Bundle
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.telmero.libcommon.view.dialog.BaseFragmentDialog
import com.telmero.mcop.R

class LotteryDialog : BaseFragmentDialog() {
    private var ltAnimationView: LottieAnimationView? = null
    private var vClose: View? = null
    private var vCloseBg: View? = null
    private var vLotteryClick: View? = null
    private var vLotteryBg: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vClose = view.findViewById(R.id.v_close)
        vCloseBg = view.findViewById(R.id.v_close_bg)
        vLotteryClick = view.findViewById(R.id.v_lottery_click)
        ltAnimationView = view.findViewById(R.id.lt_animation_view)
        vLotteryBg = view.findViewById(R.id.v_lottery_bg)
        initClick()
        // The close view becomes visible 500 ms after view creation; taps are handled on vCloseBg,
        // so whether they work earlier depends on that view in the layout.
        vClose?.postDelayed({ vClose?.visibility = View.VISIBLE }, 500)
    }

    private fun initClick() {
        vCloseBg?.setOnClickListener {
            // mOnConfirmClickListener comes from BaseFragmentDialog and receives vClose as the
            // clicked view.
            mOnConfirmClickListener?.onCanCleClick(vClose)
            dismiss()
        }
        vLotteryClick?.setOnClickListener {
            mOnConfirmClickListener?.onConfirmClick(ltAnimationView)
            dismiss()
        }
        // Tapping the background counts the same as tapping the lottery area and passes the
        // animation view.
        vLotteryBg?.setOnClickListener {
            mOnConfirmClickListener?.onConfirmClick(ltAnimationView)
            dismiss()
        }
    }

    override fun onSetPadding(): Float {
        return 0f
    }

    override fun onSetCancel(): Boolean {
        return false
    }

    override fun onSetLayoutRes(): Int {
        return R.layout.dialog_lottery
    }

    override fun getTheme(): Int {
        return R.style.Common_Theme_Dialog_0_7
    }
}
