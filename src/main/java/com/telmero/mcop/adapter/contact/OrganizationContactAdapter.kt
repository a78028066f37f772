/*
 * Renders an organization tree as nested lists: each company or department row hosts its own
 * RecyclerView whose adapter is another OrganizationContactAdapter over that row's
 * iMContactEntityList, and staff rows are leaves. Expansion works through the child-click listener
 * that a parent row installs on its nested adapter. A tap on a child's background either clears
 * that child's list to collapse it, or fills the list from the local DAO tables through
 * getIMContactEntityList. Either way, notifyItemChanged then rebinds the child row, which builds a
 * fresh nested adapter over the new list. The entities' child lists and isExpand flags are the
 * shared state; adapters are recreated on every bind and keep none of it.
 */
package com.telmero.mcop.adapter.contact

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.libcommon.dao.FriendEntityDao
import com.telmero.libcommon.dao.IMCompanyEntityDao
import com.telmero.libcommon.dao.IMDepartmentEntityDao
import com.telmero.libcommon.dao.IMOrgRelationshipEntityDao
import com.telmero.libcommon.dao.IMStaffEntityDao
import com.telmero.libcommon.model.DaoEntity.IMContactEntity
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.libcommon.utils.UserUtils
import com.telmero.mcop.R
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.rongyun.RongyunSdkUtil
import io.rong.imkit.utils.NineImageUtil
import io.rong.imlib.model.Conversation

class OrganizationContactAdapter(data: List<IMContactEntity>) : BaseMultiItemQuickAdapter<IMContactEntity, BaseViewHolder>(data) {

    init {
        // item types: 2 = company, 1 = department, 0 = staff
        addItemType(2, R.layout.item_contact_company)
        addItemType(1, R.layout.item_contact_department)
        addItemType(0, R.layout.item_contact_staffs)
    }

    /**
     * helper is read with ?. so a null holder matches no branch and nothing is bound.
     */
    override fun convert(helper: BaseViewHolder?, iMContactEntity: IMContactEntity?) {
        when (helper?.itemViewType) {
            2 -> initCompany(helper, iMContactEntity)
            1 -> initDepartment(helper, iMContactEntity)
            0 -> initStaff(helper, iMContactEntity)
            else -> {
            }
        }
    }

    private fun initCompany(helper: BaseViewHolder?, iMContactEntity: IMContactEntity?) {
        helper?.setText(R.id.tv_contact_company_name, iMContactEntity?.name)
            ?.setText(R.id.tv_contact_company_member_count, "${iMContactEntity?.memberCount}人")
            ?.addOnClickListener(R.id.v_company_bg)

        // The toggle shows the delete glyph whenever the row has loaded children or isExpand is
        // set, so a leaf whose load found nothing can still flip its icon through isExpand.
        val addDepartment = helper?.getView<ImageView?>(R.id.v_add)
        if (iMContactEntity != null && addDepartment != null) {
            addDepartment.background = mContext.resources.getDrawable(
                    if (iMContactEntity.iMContactEntityList.size > 0 || iMContactEntity.isExpand) R.drawable.ic_icon_delete2
                    else R.drawable.ic_icon_add2)
        }
        val imDepartmentRecycleView = helper?.getView<RecyclerView>(R.id.rv_departments)

        // A new nested adapter is built on every bind over the entity's current child list, so the
        // list must be filled before notifyItemChanged triggers this rebind; the !! throws when
        // the entity is null.
        val adapter = OrganizationContactAdapter(iMContactEntity?.iMContactEntityList!!)
        imDepartmentRecycleView?.adapter = adapter
        imDepartmentRecycleView?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        // Clicks registered with addOnClickListener inside the nested rows reach this listener, so
        // the parent row decides how its children expand; position indexes
        // iMContactEntity.iMContactEntityList.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view?.id) {
                R.id.v_company_bg, R.id.v_department_bg -> {
                    // Only this branch guards against a negative position; the staff and call
                    // branches index the list directly.
                    if (position < 0) {
                        return@setOnItemChildClickListener
                    }
                    // A non-empty child list means the row is expanded: clearing it and resetting
                    // isExpand collapses the row, and the rebind shows the add icon again.
                    if (iMContactEntity.iMContactEntityList[position].iMContactEntityList.size > 0) {
                        iMContactEntity.iMContactEntityList[position].iMContactEntityList.clear()
                        iMContactEntity.iMContactEntityList[position].isExpand = false
                        adapter.notifyItemChanged(position)
                    } else {
                        val uid = iMContactEntity.iMContactEntityList[position].id
                        // Only the child's id acts as a real filter value; the three empty strings
                        // go into the other equality conditions of the query.
                        getIMContactEntityList(uid, "", "", "", position, iMContactEntity, adapter)
                    }
                }
                // The staff background opens the detail screen for that id, and the call icon
                // opens a private conversation using the staff's id and name.
                R.id.v_staff_bg -> ActivityIntentUtils.toContactDetailActivity(mContext, iMContactEntity.iMContactEntityList[position].id)
                R.id.iv_call -> {
                    RongyunSdkUtil.toConversationActivity(mContext, iMContactEntity.iMContactEntityList[position].id
                            , iMContactEntity.iMContactEntityList[position].name, Conversation.ConversationType.PRIVATE)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Follows the same flow as initCompany for department rows, except that collapsing clears the
     * children but leaves isExpand with its current value.
     */
    private fun initDepartment(helper: BaseViewHolder?, iMContactEntity: IMContactEntity?) {
        helper?.setText(R.id.tv_contact_department_name, iMContactEntity?.name)
            ?.setText(R.id.tv_contact_department_member_count, "${iMContactEntity?.memberCount}人")
            ?.addOnClickListener(R.id.v_department_bg)

        val addDepartment = helper?.getView<ImageView?>(R.id.v_add)
        if (iMContactEntity != null && addDepartment != null) {
            addDepartment.background = mContext.resources.getDrawable(
                    if (iMContactEntity.iMContactEntityList.size > 0 || iMContactEntity.isExpand) R.drawable.ic_icon_delete2
                    else R.drawable.ic_icon_add2)
        }
        val imDepartmentRecycleView = helper?.getView<RecyclerView>(R.id.rv_departments)
        val adapter = OrganizationContactAdapter(iMContactEntity?.iMContactEntityList!!)
        imDepartmentRecycleView?.adapter = adapter
        imDepartmentRecycleView?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        adapter.setOnItemChildClickListener { _, view, position ->
            when (view?.id) {
                R.id.v_company_bg, R.id.v_department_bg -> {
                    if (position < 0) {
                        return@setOnItemChildClickListener
                    }
                    if (iMContactEntity.iMContactEntityList[position].iMContactEntityList.size > 0) {
                        iMContactEntity.iMContactEntityList[position].iMContactEntityList.clear()
                        adapter.notifyItemChanged(position)
                    } else {
                        val uid = iMContactEntity.iMContactEntityList[position].id
                        getIMContactEntityList(uid, "", "", "", position, iMContactEntity, adapter)
                    }
                }
                R.id.v_staff_bg -> ActivityIntentUtils.toContactDetailActivity(mContext, iMContactEntity.iMContactEntityList[position].id)
                R.id.iv_call -> {
                    RongyunSdkUtil.toConversationActivity(mContext, iMContactEntity.iMContactEntityList[position].id
                            , iMContactEntity.iMContactEntityList[position].name, Conversation.ConversationType.PRIVATE)
                }
                else -> {
                }
            }
        }
    }

    /**
     * The call icon is registered as a child click, so the parent row's listener opens the
     * conversation.
     */
    private fun initStaff(helper: BaseViewHolder?, iMContactEntity: IMContactEntity?) {
        helper?.setText(R.id.tv_contact_name, iMContactEntity?.name)
            ?.setText(R.id.tv_user_position, iMContactEntity?.dutyName)
            ?.addOnClickListener(R.id.v_staff_bg)
            ?.addOnClickListener(R.id.iv_call)
        val iv_call = helper?.getView<ImageView?>(R.id.iv_call)

        // An executive (isExecutive == 1) shows the call icon only when the signed-in user has
        // leader == 1 or a friend row with the same id exists; any other staff always shows it.
        if (iMContactEntity != null && iMContactEntity.isExecutive == 1) {
            // This lookup queries the database on every bind of an executive row; unique() yields
            // null when no friend matches.
            val friendEntity = DataBaseManager.mDaoSession.friendEntityDao.queryBuilder()
                    .where(FriendEntityDao.Properties.Id.eq(iMContactEntity.id)).unique()
            if (iv_call != null) {
                iv_call.visibility = if (UserUtils.getLocalUser()?.leader == 1 || friendEntity != null) View.VISIBLE else View.GONE
            }
        } else {
            if (iv_call != null) {
                iv_call.visibility = View.VISIBLE
            }
        }

        val contact_avatar = helper?.getView<ImageView>(R.id.iv_contact_avatar)
        NineImageUtil.setImageNoCircle(iMContactEntity?.portraitUrl, contact_avatar, iMContactEntity?.name, iMContactEntity?.id)
    }

    /**
     * Fills the child at position with its members from the relationship table, or toggles its
     * isExpand flag when the query returns nothing, then asks the adapter to rebind that row. In
     * the calls shown, only parentUid and position vary, while parentType, memberUid and
     * memberType arrive as empty strings.
     */
    private fun getIMContactEntityList(parentUid: String, parentType: String, memberUid: String, memberType: String, position: Int, iMContactEntity: IMContactEntity, adapter: OrganizationContactAdapter?) {
        // whereOr keeps a row when any one of the four equalities holds, not all of them. Ordering
        // casts orders to a number first, so "10" sorts after "9", and then uses orders ascending
        // as a tie-break.
        val imOrgRelationShips = DataBaseManager.mDaoSession.iMOrgRelationshipEntityDao.queryBuilder()
                .whereOr(IMOrgRelationshipEntityDao.Properties.Parent_type.eq(parentType),
                        IMOrgRelationshipEntityDao.Properties.Parent_uid.eq(parentUid),
                        IMOrgRelationshipEntityDao.Properties.Member_uid.eq(memberUid),
                        IMOrgRelationshipEntityDao.Properties.Member_type.eq(memberType))
                .orderRaw("cast(orders as decimal)")
                .orderAsc(IMOrgRelationshipEntityDao.Properties.Orders)
                .list()

        // The target is the parent's child at position; its earlier children are discarded before
        // any new ones are added.
        val childEntity = iMContactEntity.iMContactEntityList[position]
        val linkedList = childEntity.iMContactEntityList
        linkedList.clear()

        // An empty result adds nothing; instead isExpand is flipped, which on rebind only swaps
        // the add/delete icon.
        if (imOrgRelationShips != null && imOrgRelationShips.isNotEmpty()) {
            val companies = ArrayList<IMContactEntity>()
            for (imOrgRelationShipEntity in imOrgRelationShips) {
                // A fresh entity is made for each relationship; a member_type outside 0–2 leaves
                // it with default fields.
                val iMContactEntity1 = IMContactEntity()
                when (imOrgRelationShipEntity.member_type) {
                    0 -> {
                        val imStaffEntity = DataBaseManager.mDaoSession.iMStaffEntityDao
                                .queryBuilder()
                                .where(IMStaffEntityDao.Properties.Id.eq(imOrgRelationShipEntity.member_uid))
                                .unique()

                        // A missing row, or any state other than 0, skips the relationship
                        // entirely, before member_state is even checked.
                        if (imStaffEntity == null || imStaffEntity.state != 0) {
                            continue
                        }
                        iMContactEntity1.id = imStaffEntity.id
                        iMContactEntity1.name = imStaffEntity.name
                        iMContactEntity1.memberType = 0
                        iMContactEntity1.portraitUrl = imStaffEntity.portrait_url
                        iMContactEntity1.dutyName = imStaffEntity.duty_name
                        iMContactEntity1.isExecutive = imStaffEntity.is_executive
                    }
                    1 -> {
                        val imDepartmentEntity = DataBaseManager.mDaoSession.iMDepartmentEntityDao
                                .queryBuilder()
                                .where(IMDepartmentEntityDao.Properties.Id.eq(imOrgRelationShipEntity.member_uid))
                                .unique()

                        if (imDepartmentEntity == null || imDepartmentEntity.state != 0) {
                            continue
                        }
                        iMContactEntity1.id = imDepartmentEntity.id
                        iMContactEntity1.name = imDepartmentEntity.name
                        iMContactEntity1.fullName = imDepartmentEntity.full_name
                        iMContactEntity1.memberCount = imDepartmentEntity.member_count
                        iMContactEntity1.memberType = 1
                    }
                    2 -> {
                        val imCompanyEntity = DataBaseManager.mDaoSession.iMCompanyEntityDao
                                .queryBuilder()
                                .where(IMCompanyEntityDao.Properties.Id.eq(imOrgRelationShipEntity.member_uid))
                                .unique()

                        if (imCompanyEntity == null || imCompanyEntity.state != 0) {
                            continue
                        }
                        iMContactEntity1.id = imCompanyEntity.id
                        iMContactEntity1.name = imCompanyEntity.name
                        iMContactEntity1.fullName = imCompanyEntity.full_name
                        iMContactEntity1.memberCount = imCompanyEntity.member_count
                        iMContactEntity1.memberType = 2
                    }
                    else -> {

                    }
                }
                // Only relationships with member_state 0 are shown: staff collect in companies and
                // everything else goes straight into the child list. Example: rows in the order
                // dept A, staff S1, company C, staff S2 give [A, C] here and [S1, S2, A, C] after
                // the insert below.
                if (imOrgRelationShipEntity.member_state == 0) {
                    if (imOrgRelationShipEntity.member_type == 0) {
                        companies.add(iMContactEntity1)
                    } else {
                        linkedList.add(iMContactEntity1)
                    }
                }
            }
            // staff entries go before departments and companies
            linkedList.addAll(0, companies)
        } else {
            childEntity.isExpand = !childEntity.isExpand
        }
        // Rebinding this row rebuilds its nested adapter from the new list and updates the
        // add/delete icon.
        adapter?.notifyItemChanged(position)
    }
}
