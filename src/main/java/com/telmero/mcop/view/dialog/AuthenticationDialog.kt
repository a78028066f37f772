/*
 * Shows a full-width slider puzzle. Dragging the seek bar moves the piece in
 * ImageAuthenticationView, and letting go asks that view to test the fit. On success the listener
 * gets true and the dialog dismisses; on failure a toast appears, the listener gets false and a
 * new picture loads, the same as tapping the refresh icon. ButterKnife fills the annotated view
 * fields from the dialog's content, so all view access happens after onCreateDialog binds them.
 */
package com.telmero.mcop.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import butterknife.BindView
import butterknife.ButterKnife
import com.telmero.mcop.R
import com.telmero.mcop.view.ImageAuthenticationView
import com.telmero.mcop.view.OnlyMoveSeekBar
import java.util.Random

class AuthenticationDialog : DialogFragment() {

    @JvmField
    @BindView(R.id.seek_bar)
    var mSeekBar: OnlyMoveSeekBar? = null

    @JvmField
    @BindView(R.id.iav_view)
    var imageAuthenticationView: ImageAuthenticationView? = null

    @JvmField
    @BindView(R.id.iv_refresh)
    var ivRefresh: ImageView? = null

    @JvmField
    @BindView(R.id.iv_close)
    var ivClose: ImageView? = null

    /**
     * Index of the picture last shown. Because it starts at 0, the first call to resetPicture
     * never picks index 0.
     */
    private var lastRandom = 0
    private var onAuthenticationListener: OnAuthenticationListener? = null

    fun setOnAuthenticationListener(onAuthenticationListener: OnAuthenticationListener?) {
        this.onAuthenticationListener = onAuthenticationListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_authentication)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        // This must come after setContentView, because binding looks up the views in the dialog's
        // inflated layout.
        ButterKnife.bind(this, dialog)
        initView()
        return dialog
    }

    private fun initView() {
        resetPicture()
        mSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                //滑动的时候 设置
                val view = imageAuthenticationView
                if (view != null) {
                    // Gets the distance per seek bar step for the current max; if it is null, the
                    // piece does not move. Example: a step of 3 at progress 20 sets the move
                    // distance to 60.
                    val averageDistance = view.getAverageDistance(seekBar.max)
                    averageDistance?.let { view.setUnitMoveDistance(it * progress) }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                //停止滑动时校验拼图
                imageAuthenticationView?.testPuzzle()
            }
        })
        imageAuthenticationView?.setPuzzleListener(object : ImageAuthenticationView.onPuzzleListener {
            override fun onSuccess() {
                onAuthenticationListener?.result(true)
                dismiss()
            }

            override fun onFail() {
                Toast.makeText(activity, activity?.getString(R.string.verify_failed), Toast.LENGTH_SHORT).show()
                onAuthenticationListener?.result(false)
                resetPicture()
            }
        })
        ivRefresh?.setOnClickListener { resetPicture() }
        ivClose?.setOnClickListener { dismiss() }
    }

    fun resetPicture() {
        var random = 0
        // Draws values from 0 to 4 until one differs from lastRandom, so the same picture never
        // shows twice in a row.
        while (random == lastRandom) {
            random = Random().nextInt(5)
        }
        lastRandom = random
        imageAuthenticationView?.setImageResource(getRandomPicture(random))
        // Progress goes back to 0 next to the view's reSet call, so the slider and the puzzle
        // start over together on the new picture.
        mSeekBar?.progress = 0
        imageAuthenticationView?.reSet()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removes this instance from the manager before showing it again. Any exception from
            // either step is caught and ignored, so the caller gets no signal if showing fails.
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    private fun getRandomPicture(random: Int): Int {
        val id: Int
        id = when (random) {
            0 -> R.drawable.bg1
            1 -> R.drawable.bg2
            2 -> R.drawable.bg3
            3 -> R.drawable.bg4
            4 -> R.drawable.bg5
            else -> R.drawable.bg1
        }
        return id
    }

    interface OnAuthenticationListener {
        fun result(success: Boolean)
    }
}
