/*
 * Binds each headline row's title, publish date, read count and picture into headline_list_item
 * for a BaseQuickAdapter list. Pictures load through Glide, cropped to fill the view and then
 * rounded by the border_radius dimension, with img_banner shown while loading and on failure.
 */
package com.telmero.mcop.adapter.headline

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.mcop.R
import com.telmero.mcop.network.web.response.TitlesResp

/**
 * @title : HeadLineAdapter
 * @projectName : MCOP
 * @description: 头条列表适配器
 */
class HeadLineAdapter(data: List<TitlesResp.RowsBean?>?, mContext: Context) :
    BaseQuickAdapter<TitlesResp.RowsBean?, BaseViewHolder>(R.layout.headline_list_item, data) {
    override fun convert(helper: BaseViewHolder, item: TitlesResp.RowsBean?) {
        helper.setText(R.id.headline_title, item?.title)
        helper.setText(R.id.headline_time, item?.pubdate)
        // The hit count and the localized read label are joined by one space, so 120 hits gives
        // "120 " followed by the label text.
        helper.setText(R.id.headline_read, "${item?.hits} ${mContext.resources.getString(R.string.read)}")
        val imageView = helper.getView<ImageView>(R.id.headline_image);
        // CenterCrop runs before RoundedCorners so the corners are cut from the cropped bitmap.
        // dontAnimate switches off Glide's transition from the placeholder.
        Glide.with(mContext).load(item?.image)
            .apply(
                RequestOptions().transforms(
                    CenterCrop(),
                    RoundedCorners(mContext.resources.getDimensionPixelOffset(R.dimen.border_radius))
                )
                    .placeholder(R.mipmap.img_banner)
                    .error(R.mipmap.img_banner)
                    .dontAnimate()
            )
            .into(imageView);
    }

    init {
        // Hands the constructor's context to the base class field that convert uses for resources
        // and for Glide.
        this.mContext = mContext;
    }
}
