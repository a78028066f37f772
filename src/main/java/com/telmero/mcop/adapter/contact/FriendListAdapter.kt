/*
 * Binds direct-chat friend entries into rows with name and avatar. The background and call icon
 * are registered as child click targets, so one child-click listener can tell a row tap from a
 * call tap by view id.
 */
package com.telmero.mcop.adapter.contact

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.mcop.R
import com.telmero.mcop.activity.rong.entity.FriendListEntity
import io.rong.imkit.utils.NineImageUtil

/**
 * 直聊好友List适配器
 */
class FriendListAdapter(layoutResId: Int, data: List<FriendListEntity.Result.Data>) : BaseQuickAdapter<FriendListEntity.Result.Data, BaseViewHolder>(layoutResId, data){

    override fun convert(holder: BaseViewHolder?, item: FriendListEntity.Result.Data?) {
        // A null holder skips binding, while a null item still binds with a null name, URL and id.
        if(holder !=null){
            holder.addOnClickListener(R.id.v_staff_bg)
            holder.addOnClickListener(R.id.iv_call)
            holder.setText(R.id.tv_contact_name,item?.name)
            val view = holder.getView<ImageView>(R.id.iv_contact_avatar)
            NineImageUtil.setImage(item?.portrait_url,view,item?.name,item?.id)
        }

    }
}
