/*
 * Binds each IMStaffEntity to a row showing name, duty name and an avatar from NineImageUtil, and
 * registers the row background and call icon as child-click targets handled by the search
 * activity. The call icon is hidden in pick mode. For executives it is also hidden unless the
 * local user is a leader or the executive is in the friend table.
 */
package com.telmero.mcop.activity.contact

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.libcommon.dao.FriendEntityDao
import com.telmero.libcommon.model.DaoEntity.IMStaffEntity
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.libcommon.utils.UserUtils
import com.telmero.mcop.R

import io.rong.imkit.utils.NineImageUtil

class ContactSearchAdapter(layoutId: Int, data: List<IMStaffEntity>?, var isSendNew: Boolean = false)
    : BaseQuickAdapter<IMStaffEntity, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder?, entity: IMStaffEntity?) {
        helper ?: return
        helper?.addOnClickListener(R.id.v_staff_bg)
        helper?.addOnClickListener(R.id.iv_call)
        helper?.setText(R.id.tv_contact_name, entity?.name)
        helper?.setText(R.id.tv_user_position, entity?.duty_name)
        val ivPhoto = helper?.getView<ImageView>(R.id.iv_contact_avatar)
        NineImageUtil.setImage(entity?.portrait_url, ivPhoto, entity?.name, entity?.id)
        val ivCall = helper?.getView<ImageView>(R.id.iv_call)
        // Executive rows query the friend table on every bind, once per row shown.
        if (entity?.is_executive == 1){
            val friendEntity = DataBaseManager.mDaoSession.getFriendEntityDao().queryBuilder()
                    .where(FriendEntityDao.Properties.Id.eq(entity.id))
                    .unique()
            // Example: an executive with no friend row, viewed by a user whose leader value is 0,
            // gets a hidden call icon.
            ivCall?.visibility = if ((UserUtils.getLocalUser()?.leader != 1 && friendEntity == null) || isSendNew == true) View.GONE else View.VISIBLE
        }else{
            ivCall?.visibility = if (isSendNew == true) View.GONE else View.VISIBLE
        }

    }
}
