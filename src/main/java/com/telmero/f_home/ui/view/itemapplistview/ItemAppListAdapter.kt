/*
 * Binds each AppListDTO into one list cell: either a custom add cell or an app cell with icon,
 * name, badge and status label. The adapter calls convert for every bound row, and convert sets
 * every view's visibility from the item's fields so that recycled cells do not keep an earlier
 * item's state.
 */
package com.telmero.f_home.ui.view.itemapplistview

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.f_home.R
import com.telmero.libcommon.model.DaoEntity.AppListDTO
import com.telmero.libcommon.utils.PathHelper
import com.telmero.mcop.utils.PixUtils
import com.telmero.libutils.image.GrayscaleTransformation

import java.io.File

class ItemAppListAdapter(layoutResId: Int, data: List<AppListDTO>?) :
    BaseQuickAdapter<AppListDTO, BaseViewHolder>(layoutResId, data) {
    /**
     * Holds the add view of the most recently bound custom item; it stays null until such an item
     * is bound, and is not cleared when that row is reused.
     */
    var mCustomView: View? = null
    override fun convert(helper: BaseViewHolder?, item: AppListDTO?) {
        // 给helper设置数据
        if (helper == null) return
        val ivIcon = (helper.getView<ImageView>(R.id.v_icon))
        item?.apply {
            //是否显示自定义的添加版块
            helper.setVisible(R.id.v_icon, !customType)
            helper.setVisible(R.id.tv_app_name, !customType)
            helper.setVisible(R.id.v_add, customType)
            if (customType) {
                mCustomView = helper.getView(R.id.v_add)
            }
            helper.setText(R.id.tv_app_name, name)
            //角标
            val tv_num = helper.getView<TextView>(R.id.tv_num)
            // A positive count shows the number badge and hides the red dot; otherwise the red dot
            // follows showRedDot.
            if (num > 0) {
                helper.setText(R.id.tv_num, num.toString())
                val layoutParams = tv_num.getLayoutParams()
                // For example, num 5 gets a fixed 16dp-wide badge, while num 12 uses wrap_content
                // so both digits fit.
                if (num < 10) {
                    layoutParams.width = PixUtils.dp2px((16).toFloat())
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                tv_num.setLayoutParams(layoutParams)

                helper.setVisible(R.id.tv_num, true)
                helper.setVisible(R.id.v_red_dot, false)
            } else {
                helper.setVisible(R.id.v_red_dot, showRedDot)
                helper.setVisible(R.id.tv_num, false)
            }

            helper.setVisible(R.id.tv_building, useStatus == "0")

            // For status "0", the icon is decoded synchronously from the external icons folder. If
            // decoding returns null (for example, a missing file), the bundled drawable is used,
            // and the result is shown in grayscale.
            if (useStatus == "0") {
                var bitmap= BitmapFactory.decodeFile(PathHelper.externalIcons() + File.separator + iconUrl)
                if (bitmap==null){
                    bitmap= BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_performance)
                }
                Glide.with(mContext).load(bitmap)
                    .transform(GrayscaleTransformation()) // 应用灰度滤镜
                    .into(ivIcon)
            } else if (!customType) {
                // Glide loads the icon file by its path and shows the bundled drawable as a
                // placeholder while it loads.
                Glide.with(mContext).load(PathHelper.externalIcons() + File.separator + iconUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.icon_performance))
                    .into(ivIcon)
            }
        }
    }
}
