/*
 * Shows a dialog with a QR code for downloading the app and a share button. onCreateDialog builds
 * a plain Dialog from dialog_user_share and binds btUserShare with ButterKnife. It wires the
 * button to call OnSharClickListener and then dismiss. It then encodes a download address carrying
 * the version name and client type into a QR bitmap with the app icon embedded. If generation
 * returns null, a bundled image is shown instead.
 */
package com.telmero.mcop.view.dialog

import android.app.Dialog
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.telmero.libscan.ScanUtils
import com.telmero.libutils.AppInfoUtil
import com.telmero.libutils.ContextUtils
import com.telmero.mcop.R
import com.yalantis.ucrop.util.DensityUtil

class UserShareDialog : DialogFragment() {

    interface OnSharClickListener {
        fun onShareClick()
    }

    /**
     * Starts as a no-op listener so share works without a caller; setting null is allowed, and
     * then the button only dismisses.
     */
    private var onSharClickListener: OnSharClickListener? = object : OnSharClickListener {
        override fun onShareClick() {}
    }

    fun setOnSharClickListener(onSharClickListener: OnSharClickListener?) {
        this.onSharClickListener = onSharClickListener
    }

    @JvmField
    @BindView(R.id.bt_user_share)
    var btUserShare: Button? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) //设置没有对话框标题
        dialog.setContentView(R.layout.dialog_user_share)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        val wlp = window?.attributes
        wlp?.gravity = Gravity.CENTER
        wlp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = wlp
        // Binding must follow setContentView so that R.id.bt_user_share exists in the dialog;
        // until then btUserShare is null.
        ButterKnife.bind(this, dialog)
        btUserShare?.setOnClickListener { v: View? ->
            if (onSharClickListener != null) {
                onSharClickListener!!.onShareClick()
            }
            dismiss()
        }
        // Without a context, the dialog is returned with the share button wired but no QR image
        // loaded.
        if (context == null) {
            return dialog
        }
        val ivQrcode = dialog.findViewById<ImageView>(R.id.iv_qrcode)
        val appLogo = BitmapFactory.decodeResource(requireContext().resources, R.drawable.ic_app)
        val host = "https://downloads.example/mh5/"
        // For version name 1.2.0, the encoded text is the host followed by
        // "#/appDownload?version=1.2.0&clientType=android".
        val param = "version=${AppInfoUtil.getVersionName(ContextUtils.getContext())}&clientType=android"
        // Both sides are 240 dp converted to pixels, for example 720 × 720 on a density-3 screen.
        val bitmap = ScanUtils.createQRCode(
            host + "#/appDownload?" + param,
            appLogo, DensityUtil.dip2px(requireContext(), 240f), DensityUtil.dip2px(requireContext(), 240f)
        )
        // A null result from createQRCode falls back to the prebuilt app_dowload image.
        if (bitmap == null) {
            Glide.with(requireContext()).load(R.mipmap.app_dowload).into(ivQrcode)
        } else {
            Glide.with(requireContext()).load(bitmap).into(ivQrcode)
        }
        return dialog
    }
}
