/*
 * Bottom sheet with save, open-elsewhere and cancel rows, inflated from dialog_media_more by
 * BaseBottomSheetDialog. The init block wires the three rows. Save and open forward to an optional
 * OnItemClickListener and then close the sheet. Cancel only closes it.
 */
package com.telmero.mcop.view.dialog

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmero.mcop.R
import com.telmero.mcop.base.BaseBottomSheetDialog

/**
 * @Description: 媒体资源"更多"功能弹窗
 */
class MediaMoreBottomDialog(context: Context) : BaseBottomSheetDialog(context, R.layout.dialog_media_more) {

    private var mOnItemClickListener: OnItemClickListener? = null

    init {
        // The base field is copied to a local so the null check can smart-cast; if it is null, no
        // row gets a click handler.
        val mInflate = mInflate
        if (mInflate != null) {
            mInflate.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                close()
            }
            mInflate.findViewById<ConstraintLayout>(R.id.ctl_save).setOnClickListener {
                saveMedia()
            }
            mInflate.findViewById<ConstraintLayout>(R.id.ctl_more_open).setOnClickListener {
                morePlayMedia()
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * The listener is called before close(); without a listener the sheet still closes.
     */
    private fun saveMedia() {
        if (mOnItemClickListener != null) {
            mOnItemClickListener!!.onSaveClick()
        }
        close()
    }

    private fun morePlayMedia() {
        if (mOnItemClickListener != null) {
            mOnItemClickListener!!.onPlayMediaClick()
        }
        close()
    }

    interface OnItemClickListener {
        /**
         * 保存
         */
        fun onSaveClick()

        /**
         * 更多打开
         */
        fun onPlayMediaClick()
    }
}
