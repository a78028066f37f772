/*
 * Binds each news item to one row: title, release time, read-count text and a Glide-loaded
 * picture. The fragment passes in its own list, so rows change only after it edits that list and
 * calls a notify method.
 */
package com.telmero.f_home.ui.fragment.mediacenterfragment

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.f_home.R
import com.telmero.f_home.model.MediaCenterModel.BodyDTO.NewsListDTO

class MediaCenterAdapter(layoutResId: Int, data: MutableList<NewsListDTO>) :
    BaseQuickAdapter<NewsListDTO, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder?, item: NewsListDTO?) {
        holder?.apply {
            //title
            setText(R.id.tv_title, item?.title)
            //时间
            setText(R.id.tv_date, item?.releasetime)
            //阅读数
            setGone(R.id.tv_read, item?.isShowReadCount ?: false)
            // With hits 12 this reads "12 " followed by the localized read suffix.
            setText(R.id.tv_read, item?.hits.toString() + " " + mContext.getString(R.string.readed_tips))
            //图片
            val iv_pic = getView<ImageView>(R.id.iv_pic)
            Glide.with(mContext)
                .load(item?.image).into(iv_pic)
        }
    }
}
