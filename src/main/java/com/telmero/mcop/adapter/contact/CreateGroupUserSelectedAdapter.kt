/*
 * Shows the contacts already picked for a group as avatar-and-name items. Each item registers its
 * close icon as a child click target, so the hosting code can handle removal through the adapter's
 * child-click callback.
 */
package com.telmero.mcop.adapter.contact

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.mcop.R
import com.telmero.mcop.network.web.response.SearchUserResp
import io.rong.imkit.utils.NineImageUtil

class CreateGroupUserSelectedAdapter(
    data: List<SearchUserResp.ContactListBean>,
    mContext: Context
) : BaseQuickAdapter<SearchUserResp.ContactListBean, BaseViewHolder>(
    R.layout.create_group_user_seleted_item, data
) {
    init {
        this.mContext = mContext
    }

    override fun convert(helper: BaseViewHolder, item: SearchUserResp.ContactListBean) {
        // Registered on every bind, so a close tap on a recycled view reports the position of the
        // row it now shows.
        helper.addOnClickListener(
            R.id.iv_close
        )
        val iv = helper.getView<ImageView>(R.id.contact_image)
        NineImageUtil.setImage(item.imageUrl,iv,item.name,item.id)
        helper.setText(R.id.tv_name, item.name)
    }


    var myDeleteUserListener: MyDeleteUserListener? = null

    interface MyDeleteUserListener {
        fun deleteUser(item: SearchUserResp.ContactListBean?)
    }
}
