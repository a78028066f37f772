/*
 * Binds contact search results into a selectable list used when building or editing a group. Each
 * row shows the contact's name, position and avatar, then a checkbox image whose drawable follows
 * the item's state. Tapping the box flips isChecked in the adapter's data and reports the position
 * and new state to myOnCheckListener. If no listener is set, taps do nothing. For some leader
 * rows, visibility also depends on the local user and the local friend database.
 */
package com.telmero.mcop.adapter.contact

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.libcommon.dao.FriendEntityDao
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.libcommon.utils.UserUtils
import com.telmero.mcop.R
import com.telmero.mcop.network.web.response.SearchUserResp
import com.telmero.mcop.utils.StringUtil
import io.rong.imkit.utils.NineImageUtil

class CreateGroupSelectorAdapter(
    data: List<SearchUserResp.ContactListBean>,
    mContext: Context, private val type : String
) : BaseQuickAdapter<SearchUserResp.ContactListBean, BaseViewHolder>(R.layout.create_group_seletor_item, data) {


    init {
        this.mContext = mContext
    }

    var myOnCheckListener: MyOnCheckListener? = null

    override fun convert(helper: BaseViewHolder, item: SearchUserResp.ContactListBean) {
        //设置姓名、职位和头像
        helper.setText(R.id.contact_name, if (StringUtil.isEmpty(item.name)) "" else item.name)
        helper.setText(R.id.user_code, if (StringUtil.isEmpty(item.position)) "" else item.position)
        val iv = helper.getView<ImageView>(R.id.contact_image)
        NineImageUtil.setImage(item.imageUrl,iv,item.name,item.id)

        //设置复选框
        val cbChecked = helper.getView<ImageView>(R.id.cb_checked)
        cbChecked.visibility = View.VISIBLE

        //是否选中
        val isChecked = item.isChecked
        if (isChecked) {
            cbChecked.background =
                mContext.resources.getDrawable(R.drawable.ic_icon_checked)
        } else {
            cbChecked.background =
                mContext.resources.getDrawable(R.drawable.ic_icon_unchecked)
        }
        // The tap writes isChecked on the entry at the holder's current layout position and swaps
        // the drawable in place without rebinding. The listener gets item.isChecked read after
        // that write.
        cbChecked.setOnClickListener {
            if(myOnCheckListener !=null){
                if(item.isChecked){
                    cbChecked.background =
                        mContext.resources.getDrawable(R.drawable.ic_icon_unchecked)
                    mData[helper.layoutPosition].isChecked =false
                }else{
                    cbChecked.background =
                        mContext.resources.getDrawable(R.drawable.ic_icon_checked)
                    mData[helper.layoutPosition].isChecked =true
                }
                myOnCheckListener?.onUserChecked(helper.layoutPosition,item.isChecked)

            }
        }

        //已经被选过的成员，设置为不能被选中
        cbChecked.isEnabled = !item.isAlreadyChecked


        // A leader row (leader == 1) is restricted when there is no local user or the local user
        // is not a leader. Non-leader rows are never restricted.
        val isLocalUserGroup =
            if (item.leader == 1) {
                val localUser = UserUtils.getLocalUser()
                localUser == null || localUser.leader != 1
            } else {
                false
            }
        //判断是否是好友，或者是同组的人。如果是，则可以建立群聊，否则不能
        val isSameGroup =
            if (item.leader == 1
                && DataBaseManager.mDaoSession.friendEntityDao.queryBuilder()
                    .where(FriendEntityDao.Properties.Id.eq(item.id)).unique() != null
            ) {
                true
            } else {
                false
            }
        //如果是分组频道，非好友且非同组，则不能选中建群
        cbChecked.visibility =
            if (isLocalUserGroup && !isSameGroup) View.GONE else View.VISIBLE

        // This last pass replaces the drawable chosen above, and isAlreadyChecked wins over
        // isChecked by showing ic_icon_checked2.
        val resources = mContext.resources
        var isBackGround = R.drawable.ic_icon_unchecked
        if (item.isAlreadyChecked) {
            isBackGround = R.drawable.ic_icon_checked2
        } else if (item.isChecked) {
            isBackGround = R.drawable.ic_icon_checked
        }
        cbChecked.background = resources.getDrawable(isBackGround)

    }

    interface MyOnCheckListener {
        fun onUserChecked(position: Int, checked: Boolean)
    }

    companion object {
        //创建群组
        var TYPE_CREATE_GROUP = "CREATE_GROUP"
        //添加群成员
        var TYPE_ADD_MEMBER_TO_GROUP = "ADD_MEMBER_TO_GROUP"
        //删除群成员
        var TYPE_REMOVE_MEMBER_TO_GROUP = "REMOVE_MEMBER_TO_GROUP"

    }
}
