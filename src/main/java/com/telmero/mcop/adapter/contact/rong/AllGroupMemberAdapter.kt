/*
 * Binds group members into a list with a name, a square portrait and an owner tag.
 */
package com.telmero.mcop.adapter.contact.rong

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.mcop.R
import com.telmero.mcop.activity.rong.entity.GroupMemberEntity
import com.telmero.mcop.utils.StringUtil
import io.rong.imkit.utils.NineImageUtil

class AllGroupMemberAdapter(data: List<GroupMemberEntity.DataBean>?, mContext: Context, masterId: String) : BaseQuickAdapter<GroupMemberEntity.DataBean, BaseViewHolder>(R.layout.member_list_item, data) {

    private val masterId: String;

    init {
        this.mContext = mContext
        this.masterId = masterId
    }

    override fun convert(helper: BaseViewHolder, item: GroupMemberEntity.DataBean) {
        val memberName = if (StringUtil.isEmpty(item.name)) "" else item.name
        helper.setText(R.id.contact_name, memberName)
        // setGone shows the tag only on the row whose id equals masterId and removes it from
        // layout on every other row.
        helper.setGone(R.id.tv_group_master, (masterId == item.id))
        val imageView = helper.getView<ImageView>(R.id.contact_image)
        // setImageNoCircle receives the raw name and id, not the emptied display name used above.
        NineImageUtil.setImageNoCircle(item.portrait_url, imageView, item.name, item.id)
    }
}
