/*
 * Binds one menu entry per row. Each row shows the entry's name, an icon loaded by Glide from the
 * external icons directory, and a badge area: a red dot or an unread count, plus a remark and
 * update hint used only by the version entry. MenuTypesAdapter creates one of these for each group
 * and handles its clicks.
 */
package com.telmero.mcop.adapter.user

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.libcommon.utils.PathHelper
import com.telmero.libutils.AppInfoUtil
import com.telmero.mcop.R
import com.telmero.mcop.network.web.response.ResourceAppResp
import com.telmero.mcop.utils.SPConfigUtils
import java.io.File

/**
 * 功能：　用户详情适配器
 */
class MenusAdapter(data: List<ResourceAppResp.ResourcesListBean.AppListBean>?, mContext: Context) :
    BaseQuickAdapter<ResourceAppResp.ResourcesListBean.AppListBean, BaseViewHolder>(R.layout.item_menus, data) {

    init {
        this.mContext = mContext
    }

    override fun convert(helper: BaseViewHolder, item: ResourceAppResp.ResourcesListBean.AppListBean) {
        helper.setText(R.id.tv_name, item.name)
        val imageView = helper.getView<ImageView>(R.id.iv_iconUrl)
        // The icon path is the external icons directory joined with iconUrl, so iconUrl is a file
        // name inside that directory. icon_performance is shown while the image loads.
        Glide.with(mContext)
            .load("" + PathHelper.externalIcons() + File.separator + item.iconUrl)
            .apply(RequestOptions.placeholderOf(R.mipmap.icon_performance))
            .into(imageView)

        helper.setVisible(R.id.tv_red_point, item.isShowRedDot)
        // A positive num takes priority over the red dot. For example, num 3 hides tv_red_point
        // and shows "3" in tv_unread_num. With num 0 or below, the count is hidden and the dot
        // follows isShowRedDot.
        if (item.num > 0) {
            helper.setVisible(R.id.tv_red_point, false)
            helper.setVisible(R.id.tv_unread_num, true)
            helper.setText(R.id.tv_unread_num, item.num.toString())
        } else {
            helper.setVisible(R.id.tv_unread_num, false)
            helper.setVisible(R.id.tv_red_point, item.isShowRedDot)
        }

        // The update hint and remark are hidden on every bind because rows are recycled; only the
        // version entry turns them back on.
        helper.setGone(R.id.tv_red_hint, false)

        helper.setVisible(R.id.tv_remark, false)
        if (item.redirectUrl == "version") {
            helper.setVisible(R.id.tv_remark, true)
            helper.setText(R.id.tv_remark, AppInfoUtil.getVersionName(mContext))
            // For the version entry, the remark shows the installed version name. tv_red_hint is
            // shown when the stored need_update flag is true; the flag reads as false if it was
            // never saved.
            helper.setGone(R.id.tv_red_hint, SPConfigUtils.getParam("need_update", false) as Boolean)
        }
    }

}
