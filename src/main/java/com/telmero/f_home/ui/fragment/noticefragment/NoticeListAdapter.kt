/*
 * Binds each notice to a BaseQuickAdapter row, showing its title and release time and colouring
 * the title by read state.
 */
package com.telmero.f_home.ui.fragment.noticefragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.f_home.R
import com.telmero.libcommon.model.DaoEntity.NoticeListDTO

class NoticeListAdapter(layoutResId: Int, data: MutableList<NoticeListDTO?>) :
    BaseQuickAdapter<NoticeListDTO?, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder?, item: NoticeListDTO?) {
        holder?.run {
            setText(R.id.tv_title, item?.title)
            setText(R.id.tv_date, item?.releasetime)
            // A null item counts as unread, so its title gets the primary light colour, and only a
            // read notice gets the darker colour.
            val isRead = item?.isHasRead() ?: false
            setTextColor(
                R.id.tv_title,
                if (isRead) {
                    mContext.getResources().getColor(R.color.color_D9000000)
                } else {
                    mContext.getResources().getColor(R.color.colorPrimaryLight)
                }
            )
        }
    }
}
