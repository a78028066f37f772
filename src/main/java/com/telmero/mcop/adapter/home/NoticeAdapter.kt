/*
 * Shows each notice as a single title line in bulletin_list_item. A non-empty type is wrapped in
 * the bracket strings and placed before the title, so type "A" and title "B" show as left bracket
 * + "A" + right bracket + "B".
 */
package com.telmero.mcop.adapter.home

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.mcop.R
import com.telmero.mcop.network.web.response.NoticeNumsResp
import com.telmero.mcop.utils.StringUtil

class NoticeAdapter(data: List<NoticeNumsResp.NoticeListBean>?, mContext: Context) :
    BaseQuickAdapter<NoticeNumsResp.NoticeListBean, BaseViewHolder>(R.layout.bulletin_list_item, data) {
    override fun convert(helper: BaseViewHolder, item: NoticeNumsResp.NoticeListBean) {
        helper.setText(
            R.id.bulletin_title,
            if (StringUtil.isEmpty(item.getType())) item.title else mContext.resources.getString(R.string.Bracket_left) + item.getType() + mContext.resources.getString(
                R.string.Bracket_right
            )
        + item.title)
    }

    init {
        // Stores the context in the base field so convert can read the bracket strings.
        this.mContext = mContext
    }
}
