/*
 * Renders one app tile per AppListBean: a circular icon read from the external icons directory,
 * the app name, and a badge in tv_num. The badge shows a count when num is positive, a small dot
 * when only isShowRedDot is set, and is hidden otherwise. The badge's margins, size, text and
 * background are set in place on each bind.
 */
package com.telmero.mcop.adapter.home

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.libcommon.utils.PathHelper
import com.telmero.libutils.ConvertUtils
import com.telmero.mcop.R
import com.telmero.mcop.network.web.response.ResourceAppResp
import java.io.File

class ResourceApplicationAdapter(data: List<ResourceAppResp.ResourcesListBean.AppListBean>?, mContext: Context?) :
    BaseQuickAdapter<ResourceAppResp.ResourcesListBean.AppListBean, BaseViewHolder>(R.layout.item_resource_application, data) {


    override fun convert(helper: BaseViewHolder, item: ResourceAppResp.ResourcesListBean.AppListBean?) {
        val imageView = helper.getView<ImageView>(R.id.app_icon)
        item?.let {
            // The icon path is externalIcons() + separator + iconUrl, for example the icons
            // directory followed by "/a.png". icon_performance stays in place while it loads.
            Glide.with(helper.itemView.context)
                .load("${PathHelper.externalIcons()}${File.separator}${it.iconUrl}")
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_performance))
                .apply(RequestOptions.circleCropTransform())
                .into(imageView)
            helper.setText(R.id.app_name, it.name)
            val redTextView = helper.getView<TextView>(R.id.tv_num)
            // The cast requires tv_num's parent to be a RelativeLayout, or it throws
            // ClassCastException.
            val tvParams = redTextView.layoutParams as RelativeLayout.LayoutParams
            if (it.num > 0) {
                redTextView.visibility = View.VISIBLE
                // The first matching branch wins, so wider counts pull the badge further left over
                // the icon: 12345 gives -30dp, 1500 gives -20dp, 150 gives -15dp, and 5 gives
                // -10dp.
                when {
                    it.num > 9999 -> tvParams.setMargins(ConvertUtils.dpToPx(-30F), 0, 0, 0)
                    it.num > 999 -> tvParams.setMargins(ConvertUtils.dpToPx(-20F), 0, 0, 0)
                    it.num > 99 -> tvParams.setMargins(ConvertUtils.dpToPx(-15F), 0, 0, 0)
                    else -> tvParams.setMargins(ConvertUtils.dpToPx(-10F), 0, 0, 0)
                }
                // Assigning the params back makes the view lay out again with the new margin.
                redTextView.layoutParams = tvParams
                redTextView.text = it.num.toString()
                // Counts of 10 and up use one background, and counts from 1 to 9 use the other.
                redTextView.background = if (it.num > 9) mContext.resources.getDrawable(R.drawable.bg_red_color_8r_sol)
                else mContext.resources.getDrawable(R.drawable.bg_red_color_8r_16w_sol)
            } else {
                if (it.isShowRedDot) {
                    tvParams.width = ConvertUtils.dpToPx(5F)
                    tvParams.height = ConvertUtils.dpToPx(5F)
                    // The dot is a 5dp square with its text cleared, so only the background shows.
                    // Its top offset of 10 is in pixels, unlike the dp-converted values around it.
                    tvParams.setMargins(ConvertUtils.dpToPx(-5F), 10, 0, 0)
                    redTextView.text = ""
                    redTextView.visibility = View.VISIBLE
                } else {
                    // Reached when num is zero or below and no dot is wanted.
                    redTextView.visibility = View.GONE
                }
            }
        }
    }

    init {
        // Provides the context that convert uses to look up badge drawables.
        this.mContext = mContext
    }
}
