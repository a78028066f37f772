/*
 * Binds group members into a grid, and myNotifyDataSetChanged appends control tiles for adding and
 * removing members. Those tiles are plain entries whose name equals ADD_ICON or DELETE_ICON.
 * convert checks the name first and draws these entries with fixed icons and no label, while all
 * other entries show a name and a portrait.
 */
package com.telmero.mcop.adapter.contact.rong

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.mcop.R
import com.telmero.mcop.activity.rong.entity.GroupMemberEntity
import com.telmero.mcop.utils.StringUtil
import io.rong.imkit.utils.NineImageUtil

class GroupMemberAdapter(data: List<GroupMemberEntity.DataBean>?, mContext: Activity, targetId: String?) : BaseQuickAdapter<GroupMemberEntity.DataBean, BaseViewHolder>(R.layout.rong_group_member_list_item, data) {

    private val targetId: String?

    private val ADD_ICON = "add_icon"
    private val DELETE_ICON = "delete_icon"

    init {
        this.mContext = mContext
        this.targetId = targetId
    }

    override fun convert(helper: BaseViewHolder, item: GroupMemberEntity.DataBean) {
        val imageView = helper.getView<ImageView>(R.id.contact_image)
        val memberName = item.name
        if (!StringUtil.isEmpty(memberName)) {
            // Returns early so the control tile never reaches the member label and portrait code
            // below.
            if (memberName == ADD_ICON) {
                imageView.background = null
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(mContext).load("")
                        .apply(RequestOptions().circleCrop().placeholder(R.drawable.group_member_add).error(R.drawable.group_member_add).dontAnimate())
                        .into(imageView)
                helper.setGone(R.id.tv_name, false)
                return
            } else if (memberName == DELETE_ICON) {
                imageView.background = null
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(mContext).load(item.portrait_url)
                        .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_icon_delete_member).error(R.drawable.ic_icon_delete_member).dontAnimate())
                        .into(imageView)
                helper.setGone(R.id.tv_name, false)
                return
            }
        }
        helper.setText(R.id.tv_name, if (StringUtil.isEmpty(memberName)) "" else memberName)
        // The name label shows only for entries that have a non-empty id.
        helper.setGone(R.id.tv_name, !StringUtil.isEmpty(item.id))
        NineImageUtil.setImageNoCircle(item.portrait_url, imageView, item.name, item.id)
    }

    /**
     * @param isMaster      是否群主
     * @param onlyGroupOwner 设置只有群主能邀请
     */
    fun myNotifyDataSetChanged(isMaster: Boolean, onlyGroupOwner: Boolean) {
        notifyDataSetChanged()
        // Entries are appended to the current list, not replaced, so each call adds more tiles.
        // For example, five members give seven items for the owner, six for others when invites
        // are not owner-only, and five when only the owner may invite.
        if (isMaster) {
            val add = GroupMemberEntity.DataBean()
            add.name = ADD_ICON
            mData.add(add)
            val subtract = GroupMemberEntity.DataBean()
            subtract.name = DELETE_ICON
            mData.add(subtract)
        } else {
            if (!onlyGroupOwner) {
                val add = GroupMemberEntity.DataBean()
                add.name = ADD_ICON
                mData.add(add)
            }
        }
        // Refreshes the grid so that the appended tiles are drawn.
        notifyDataSetChanged()
    }
}
