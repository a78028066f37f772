/*
 * Binds each friend-check result entry into a list row, writing its name and content text and
 * loading its avatar through NineImageUtil from the portrait URL, name and uid.
 */
package com.telmero.mcop.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.mcop.R
import com.telmero.mcop.activity.rong.entity.CheckFriendListEntity
import io.rong.imkit.utils.NineImageUtil

class CheckFriendAdapter(layoutResId: Int, data: List<CheckFriendListEntity.Result.Data?>) : BaseQuickAdapter<CheckFriendListEntity.Result.Data?, BaseViewHolder>(layoutResId, data){
    override fun convert(holder: BaseViewHolder?, item: CheckFriendListEntity.Result.Data?) {
        // A null holder skips the row entirely, while a null item still binds and passes null for
        // every field.
        if(holder !=null) {
            holder.setText(R.id.tv_contact_name, item?.name)
            holder.setText(R.id.tv_remark,item?.content)
            val view = holder.getView<ImageView>(R.id.iv_contact_avatar)
            NineImageUtil.setImage(item?.portrait_url,view,item?.name,item?.uid)

        }

    }
}
