/*
 * Binds a flat list of staff rows, showing each name with the first match of searchWords colored,
 * the duty name, an avatar and a call icon. Taps on the row background and the call icon are
 * reported as child clicks for the owner to handle. Whether the call icon is shown depends on
 * isSendNew, the staff's is_executive, the signed-in user's leader flag and whether the staff is a
 * friend.
 */
package com.telmero.mcop.adapter.contact

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.libcommon.dao.FriendEntityDao
import com.telmero.libcommon.model.DaoEntity.IMStaffEntity
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.libcommon.utils.UserUtils
import com.telmero.mcop.R
import com.telmero.mcop.utils.StringUtil
import io.rong.imkit.utils.NineImageUtil

class RecentContactUserAdapter(data: List<IMStaffEntity>?, mContext: Context, var isSendNew: Boolean = false) :
        BaseQuickAdapter<IMStaffEntity, BaseViewHolder>(R.layout.item_contact_staffs2, data) {
    private var searchWords = ""

    companion object {
        private const val LEADER = 1
    }

    init {
        this.mContext = mContext
    }

    /**
     * The value is only stored; rows pick it up the next time they bind, since nothing here
     * refreshes the list.
     */
    fun setSearchWords(searchWords: String) {
        this.searchWords = searchWords
    }

    override fun convert(helper: BaseViewHolder, item: IMStaffEntity) {
        helper.addOnClickListener(R.id.v_staff_bg)
                .addOnClickListener(R.id.iv_call)

        val name = item.name
        if (!StringUtil.isEmpty(name)) {
            // Only the first occurrence is colored, spanning from its index for the length of
            // searchWords.
            if (name!!.contains(searchWords)) {
                val i = name.indexOf(searchWords)
                val spannable: SpannableStringBuilder = SpannableStringBuilder()
                spannable.append(name)
                spannable.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.blue_text_color)), i, i + searchWords.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                helper.setText(R.id.tv_contact_name, spannable)
            } else {
                helper.setText(R.id.tv_contact_name, if (StringUtil.isEmpty(item.name)) "" else item.name)
            }
        } else {
            helper.setText(R.id.tv_contact_name, if (StringUtil.isEmpty(item.name)) "" else item.name)
        }
        helper.setText(R.id.tv_user_position, item.duty_name)
        val ivContactAvatar = helper.getView<ImageView>(R.id.iv_contact_avatar)
        NineImageUtil.setImage(item.portrait_url, ivContactAvatar, item.name, item.id)

        // A friend is looked up by staff id on every bind; unique() yields null when none matches.
        val friendEntity = DataBaseManager.mDaoSession.friendEntityDao.queryBuilder().where(FriendEntityDao.Properties.Id.eq(item.id)).unique()

        // setGone's flag means visible. With isSendNew the icon is always gone; a non-leader who
        // is not a friend sees it only for non-executives; a leader or a friend always sees it.
        if ((LEADER != UserUtils.getLocalUser()?.leader && null == friendEntity) || isSendNew) {
            helper.setGone(R.id.iv_call, if (item.is_executive == LEADER || isSendNew) false else true)
        }else{
            helper.setGone(R.id.iv_call, true)
        }
    }
}
