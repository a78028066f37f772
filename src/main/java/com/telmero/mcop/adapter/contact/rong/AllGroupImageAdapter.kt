/*
 * Binds group image messages into a grid of thumbnails, each with an optional check box. Selection
 * lives in each MessageEntity's isChecked flag. A tap on the box flips that flag in the adapter's
 * list, reports the new state through the listener and rebinds every row. A box appears only where
 * isShowCheckBox is set, so box visibility is controlled entirely through the entities.
 */
package com.telmero.mcop.adapter.contact.rong

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.mcop.R
import com.telmero.mcop.entity.MessageEntity
import io.rong.message.ImageMessage

class AllGroupImageAdapter(data: List<MessageEntity>?, mContext: Context) : BaseQuickAdapter<MessageEntity, BaseViewHolder>(R.layout.item_group_image, data) {

    private var myOnCheckListener: MyOnCheckListener? = null

    /**
     * Receives the adapter position and the new checked state after each tap on a check box.
     */
    interface MyOnCheckListener {
        fun onUserChecked(position: Int, checked: Boolean)
    }

    init {
        this.mContext = mContext
    }

    fun setMyOnCheckListener(myOnCheckListener: MyOnCheckListener?) {
        this.myOnCheckListener = myOnCheckListener
    }

    override fun convert(helper: BaseViewHolder, item: MessageEntity) {
        // Every item must wrap an ImageMessage; any other content makes this cast throw.
        val message = item.message.content as ImageMessage
        val imageview = helper.getView<ImageView>(R.id.iv_image)
        Glide.with(mContext)
                .load(message.remoteUri)
                .apply(RequestOptions().placeholder(R.drawable.app_icon_def).error(R.drawable.app_icon_def).dontAnimate())
                .into(imageview)

        val imageViewCheckBox = helper.getView<ImageView>(R.id.iv_check_box)
        if (item.isChecked) {
            imageViewCheckBox.background = mContext.resources.getDrawable(R.drawable.ic_icon_checked_small)
        } else {
            imageViewCheckBox.background = mContext.resources.getDrawable(R.drawable.ic_icon_unchecked_small)
        }

        imageViewCheckBox.setOnClickListener(View.OnClickListener {
            // Without a listener, a tap changes nothing, neither the icon nor the flag.
            if (myOnCheckListener == null) {
                return@OnClickListener
            }
            if (item.isChecked) {
                imageViewCheckBox.background = mContext.resources.getDrawable(R.drawable.ic_icon_unchecked_small)
                mData[helper.layoutPosition]!!.isChecked = false

            } else {
                imageViewCheckBox.background = mContext.resources.getDrawable(R.drawable.ic_icon_checked_small)
                mData[helper.layoutPosition]!!.isChecked = true
            }
            myOnCheckListener?.onUserChecked(helper.layoutPosition, item.isChecked)
            // Rebinds all rows so that each box's icon again matches its flag.
            notifyDataSetChanged()


        })

        if (item.isShowCheckBox) {
            imageViewCheckBox.visibility = View.VISIBLE
        } else {
            imageViewCheckBox.visibility = View.GONE
        }

    }
}
