package com.telmero.mcop.fragment.contact.organization_contact

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmero.libcommon.dao.IMCompanyEntityDao
import com.telmero.libcommon.dao.IMDepartmentEntityDao
import com.telmero.libcommon.dao.IMOrgRelationshipEntityDao
import com.telmero.libcommon.dao.IMStaffEntityDao
import com.telmero.libcommon.model.DaoEntity.IMContactEntity
import com.telmero.libcommon.model.DaoEntity.IMOrgRelationshipEntity
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.libutils.JsonUtils
import com.telmero.libutils.SharedPreferencesUtils
import com.telmero.mcop.MainActivity
import com.telmero.mcop.R
import com.telmero.mcop.activity.rong.entity.CheckFriendListEntity
import com.telmero.mcop.adapter.contact.OrganizationContactAdapter
import com.telmero.mcop.base.BaseFragment
import com.telmero.mcop.constant.ImConstant
import com.telmero.mcop.constant.ImUrlConstant
import com.telmero.mcop.entity.CompanyListEntity
import com.telmero.mcop.entity.DepartmentListEntity
import com.telmero.mcop.entity.OrgRelationshipListEntity
import com.telmero.mcop.entity.StaffListEntity
import com.telmero.mcop.entity.event.RongConnectSuccessEvent
import com.telmero.mcop.network.restful.RestFulResponseCallBack
import com.telmero.mcop.network.retrofit.RetrofitFactory
import com.telmero.mcop.utils.ActivityIntentUtils
import com.telmero.mcop.utils.RongyunNetworkUtil
import com.telmero.mcop.utils.ToastUtil

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class StaffAddressFragment : BaseFragment() {
    private var isGetOrgRelationShipSuc = false
    private var isGetComSuc = false
    private var isGetDepSuc = false
    private var isGetStaffSuc = false
    private var isConnectSuccess = false
    private val mOrganizationData: MutableList<IMContactEntity> = arrayListOf()
    private val GROUP_TYPE = "-1"
    private lateinit var mOrganizationListAdapter: OrganizationContactAdapter
    private lateinit var rlDepartment: RecyclerView
    private var mPosition = 0
    private lateinit var vFriendApplyNew: View //好友申请的新信息红点
    val UNREAD_NEW_FRIEND_APPLY_STATE = 0 //好友申请状态:0未读
    private var tvAddressLoad: TextView? = null
    /**
     * The flags are set here but never reset, so a second initData after a sticky event reuses
     * earlier results.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // The what codes 1 to 4 pair with the sendEmptyMessage calls in getOrganizations,
                // getCompanies, getDepartments and getStaffs.
                1 -> isGetOrgRelationShipSuc = true
                2 -> isGetComSuc = true
                3 -> isGetDepSuc = true
                4 -> isGetStaffSuc = true
            }
            // The list is rebuilt only once all four flags are set. Each download also sends its
            // code from onError, so a failed download still lets the list refresh from cached data.
            if (isGetOrgRelationShipSuc && isGetComSuc && isGetDepSuc && isGetStaffSuc) {
                tvAddressLoad?.visibility = View.GONE
                setLoadState()
                //数据初始化之后刷新界面
                getIMContactEntityList("", GROUP_TYPE, "", "", -1)
            }
        }
    }

    private fun setLoadState() {
        // The delay is 500 ms after all four downloads finish. The isAdded check keeps
        // requireActivity from throwing once the fragment is detached.
        handler.postDelayed({
            if (isAdded && requireActivity() != null) {
                (requireActivity() as MainActivity).setDbBaseLoadState(true)
            }
        }, 500)
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_organization_contact2
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        EventBus.getDefault().register(this)
    }

    private fun initView() {
        vFriendApplyNew = mContentView.findViewById(R.id.v_friend_apply_new)
        mContentView.findViewById<View>(R.id.v_search).setOnClickListener {
            ActivityIntentUtils.toSearchUserActivity(
                activity
            )
        }
        rlDepartment = mContentView.findViewById<View>(R.id.rl_departments) as RecyclerView
        (mContentView.findViewById<View>(R.id.cl_check_friend) as ConstraintLayout).setOnClickListener { ActivityIntentUtils.toCheckFriendActivity(activity) }
        (mContentView.findViewById<View>(R.id.tv_friends) as TextView).setOnClickListener { ActivityIntentUtils.toFriendListActivity(activity) }
        mOrganizationListAdapter = OrganizationContactAdapter(mOrganizationData)
        rlDepartment.adapter = mOrganizationListAdapter
        rlDepartment.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // A row with loaded children collapses by clearing them. Otherwise its children are
        // queried from the local database and appended under it.
        mOrganizationListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (position < 0) {
                return@setOnItemChildClickListener
            }
            if (mOrganizationData[position].iMContactEntityList.size > 0) {
                val clicked = mOrganizationData[position]
                clicked.iMContactEntityList.clear()
                mOrganizationListAdapter.notifyItemChanged(position)
            } else {
                val id = mOrganizationData[position].id
                getIMContactEntityList(id, "", "", "", position)
            }
        }
        // The group name comes from the local database first; getCompanies updates it again once
        // company data has downloaded.
        val entity = DataBaseManager.mDaoSession.iMCompanyEntityDao.queryBuilder().where(IMCompanyEntityDao.Properties.Id.eq(ImConstant.groupId)).unique()
        val tvGroupName = mContentView.findViewById<View>(R.id.tv_group_name) as TextView
        if (entity != null) {
            tvGroupName.text = entity.name
        }
        tvGroupName.setOnClickListener { getIMContactEntityList("", GROUP_TYPE, "", "", -1) }
        // This first build uses whatever the database already holds. The handler rebuilds the list
        // after the downloads.
        getIMContactEntityList("", GROUP_TYPE, "", "", -1)
    }

    private fun initData() {
        // -1 means organization data has never been synced, so the first-load hint is shown.
        if (SharedPreferencesUtils.getParam("changeOrgTime", -1L) == -1L) {
            tvAddressLoad = mContentView.findViewById<View>(R.id.tv_address_load) as TextView?
            tvAddressLoad?.visibility = View.VISIBLE
        }
        //认证成功后检查是否有好友申请消息
        checkFriendRequestNews()
        // Each download asks only for changes since its own saved time. -1 asks for everything the
        // server has.
        getOrganizations(SharedPreferencesUtils.getParam("changeOrgTime", -1L) as Long)
        getCompanies(SharedPreferencesUtils.getParam("changeCompanyTime", -1L) as Long)
        getDepartments(SharedPreferencesUtils.getParam("changeDepartmentTime", -1L) as Long)
        getStaffs(SharedPreferencesUtils.getParam("changeStaffsTime", -1L) as Long)
    }

    /**
     * rong connect success
     */
    @Subscribe(sticky = true)
    fun onEvent(connectSuccess: RongConnectSuccessEvent) {
        // The flag must be set before initData, because checkFriendRequestNews returns early while
        // it is false.
        isConnectSuccess = true
        initData()
    }

    /**
     * 获取UI联系人
     *
     * @param parentUId
     * @param parentType
     */
    @Synchronized
    private fun getIMContactEntityList(parentUId: String, parentType: String, memberUid: String, memberType: String, position: Int) {
        // GROUP_TYPE is a sentinel: the whole list is cleared and rebuilt from the root id
        // ImConstant.groupId, appended at the top level because the recursive call passes position
        // -1.
        if (parentType == GROUP_TYPE) {
            //集团
            mOrganizationData.clear()
            getIMContactEntityList(ImConstant.groupId, "", "", "", -1)
        } else {
            val queryBuilder = DataBaseManager.mDaoSession.iMOrgRelationshipEntityDao.queryBuilder()
            // The four conditions are OR-ed, not AND-ed, so an empty string in the unused
            // parameters still matches any row whose field is empty. Rows are sorted by orders
            // cast to a number, so "10" comes after "9" and not after "1".
            val entityList: MutableList<IMOrgRelationshipEntity> = queryBuilder.whereOr(IMOrgRelationshipEntityDao.Properties.Parent_type.eq(parentType), IMOrgRelationshipEntityDao.Properties.Parent_uid.eq(parentUId), IMOrgRelationshipEntityDao.Properties.Member_uid.eq(memberUid), IMOrgRelationshipEntityDao.Properties.Member_type.eq(memberType)).orderRaw("cast(orders as decimal)").orderAsc(IMOrgRelationshipEntityDao.Properties.Orders).list()
            if (entityList != null && entityList.size > 0) {
                for (iMOrgRelationshipEntity in entityList) {
                    val iMContactEntity = IMContactEntity()
                    when (iMOrgRelationshipEntity.member_type) {
                        0 -> {
                            //人
                            val staffEntity = DataBaseManager.mDaoSession.iMStaffEntityDao.queryBuilder().where(IMStaffEntityDao.Properties.Id.eq(iMOrgRelationshipEntity.member_uid)).unique()
                            if (staffEntity != null && staffEntity.state == 0) {
                                iMContactEntity.id = staffEntity.id
                                iMContactEntity.name = staffEntity.name
                                iMContactEntity.memberType = 0
                                iMContactEntity.portraitUrl = staffEntity.portrait_url
                                iMContactEntity.dutyName = staffEntity.duty_name
                                iMContactEntity.isExecutive = staffEntity.is_executive
                            } else {
                                continue
                            }
                        }
                        1 -> {
                            //部门
                            val departmentEntity = DataBaseManager.mDaoSession.iMDepartmentEntityDao.queryBuilder().where(IMDepartmentEntityDao.Properties.Id.eq(iMOrgRelationshipEntity.member_uid)).unique()
                            if (departmentEntity != null && departmentEntity.state == 0) {
                                iMContactEntity.id = departmentEntity.id
                                iMContactEntity.name = departmentEntity.name
                                iMContactEntity.fullName = departmentEntity.full_name
                                iMContactEntity.memberCount = departmentEntity.member_count
                                iMContactEntity.memberType = 1
                            } else {
                                continue
                            }
                        }
                        2 -> {
                            //集团、公司
                            val companyEntity = DataBaseManager.mDaoSession.iMCompanyEntityDao.queryBuilder().where(IMCompanyEntityDao.Properties.Id.eq(iMOrgRelationshipEntity.member_uid)).unique()
                            if (companyEntity != null && companyEntity.state == 0) {
                                iMContactEntity.id = companyEntity.id
                                iMContactEntity.name = companyEntity.name
                                iMContactEntity.fullName = companyEntity.full_name
                                iMContactEntity.memberCount = companyEntity.member_count
                                iMContactEntity.memberType = 2
                            } else {
                                continue
                            }
                        }
                    }
                    // A member is dropped when member_state is not 0, even after its staff,
                    // department or company row was found and copied.
                    if (iMOrgRelationshipEntity.member_state == 0) {
                        // A position of 0 or more fills that row's child list; -1 appends to the
                        // top-level list.
                        if (position >= 0) {
                            mOrganizationData[position].iMContactEntityList.add(iMContactEntity)
                        } else {
                            mOrganizationData.add(iMContactEntity)
                        }
                    }
                }
            } else {
                // A node with no child relations only flips isExpand, so clicking it toggles
                // without loading anything.
                if (position >= 0) {
                    mOrganizationData[position].isExpand = !mOrganizationData[position].isExpand
                }
            }

            //通知数据刷新
            if (position >= 0) {
                mOrganizationListAdapter.notifyItemChanged(position)
            } else {
                mOrganizationListAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun getOrganizations(changeTime: Long) {
        // The time is taken before the request, so changes made while the request runs are fetched
        // again on the next diff.
        val currentTime = System.currentTimeMillis()
        val retrofit = RetrofitFactory.getInstence().API()
        // The callbacks run on an io thread, so UI work goes through the handler or runOnUiThread.
        retrofit.getOrganizations(ImUrlConstant.imSeverPath + "/api/organization/diff/" + changeTime).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(object : Observer<OrgRelationshipListEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(orgRelationshipListEntity: OrgRelationshipListEntity) {
                if (orgRelationshipListEntity?.code == 10000) {
                    if (orgRelationshipListEntity.result?.data != null) {
                        // insertOrReplace overwrites existing rows by key, so re-sent records do
                        // not duplicate. The saved time advances only after a successful write.
                        DataBaseManager.mDaoSession.iMOrgRelationshipEntityDao.insertOrReplaceInTx(orgRelationshipListEntity.result?.data)
                        SharedPreferencesUtils.setParam("changeOrgTime", currentTime)
                    }
                }
                // Message 1 is sent for any response, including a non-10000 code.
                handler.sendEmptyMessage(1)
            }

            override fun onError(e: Throwable) {
                Log.d("staff", e.toString())
                handler.sendEmptyMessage(1)
            }

            override fun onComplete() {}
        })
    }

    private fun getCompanies(changeTime: Long) {
        val currentTime = System.currentTimeMillis()
        val retrofit = RetrofitFactory.getInstence().API()
        retrofit.getCompanies(ImUrlConstant.imSeverPath + "/api/companies/diff/" + changeTime).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(object : Observer<CompanyListEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(companyListEntity: CompanyListEntity) {
                if (companyListEntity?.code == 10000) {
                    if (companyListEntity.result?.data != null) {
                        DataBaseManager.mDaoSession.iMCompanyEntityDao.insertOrReplaceInTx(companyListEntity.result?.data)
                        SharedPreferencesUtils.setParam("changeCompanyTime", currentTime)
                    }
                }
                handler.sendEmptyMessage(2)
                val entity = DataBaseManager.mDaoSession.iMCompanyEntityDao.queryBuilder().where(IMCompanyEntityDao.Properties.Id.eq(ImConstant.groupId)).unique()
                // The callback can arrive after the fragment is detached, so this block runs only
                // while it is added.
                if (entity != null && isAdded && requireActivity() != null) {
                    if (mContentView != null) {
                        requireActivity().runOnUiThread {
                            val tvGroupName = mContentView.findViewById<View>(R.id.tv_group_name) as TextView
                            tvGroupName.text = entity.name
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                // A failure still counts as finished so the list can refresh from cached data.
                handler.sendEmptyMessage(2)
            }

            override fun onComplete() {
            }
        })
    }

    private fun getDepartments(changeTime: Long) {
        val currentTime = System.currentTimeMillis()
        val retrofit = RetrofitFactory.getInstence().API()
        retrofit.getDepartments(ImUrlConstant.imSeverPath + "/api/departments/diff/" + changeTime).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(object : Observer<DepartmentListEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(departmentListEntity: DepartmentListEntity) {
                if (departmentListEntity?.code == 10000) {
                    if (departmentListEntity.result?.data != null) {
                        DataBaseManager.mDaoSession.iMDepartmentEntityDao.insertOrReplaceInTx(departmentListEntity.result?.data)
                        SharedPreferencesUtils.setParam("changeDepartmentTime", currentTime)
                    }
                }
                handler.sendEmptyMessage(3)
            }

            override fun onError(e: Throwable) {
                handler.sendEmptyMessage(3)
            }

            override fun onComplete() {}
        })
    }

    private fun getStaffs(changeTime: Long) {
        val currentTime = System.currentTimeMillis()
        val retrofit = RetrofitFactory.getInstence().API()
        retrofit.getStaffs(ImUrlConstant.imSeverPath + "/api/staffs/diff/" + changeTime).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(object : Observer<StaffListEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(staffListEntity: StaffListEntity) {
                if (staffListEntity?.code == 10000) {
                    // Unlike the other downloads, an empty staff list leaves changeStaffsTime
                    // unchanged, so the next call asks from the same time again.
                    if ((staffListEntity.result?.data?.size ?: 0) > 0) {
                        DataBaseManager.mDaoSession.iMStaffEntityDao.insertOrReplaceInTx(staffListEntity.result?.data)
                        SharedPreferencesUtils.setParam("changeStaffsTime", currentTime)
                    }
                }
                handler.sendEmptyMessage(4)
            }

            override fun onError(e: Throwable) {
                handler.sendEmptyMessage(4)
            }

            override fun onComplete() {}
        })
    }

    /**
     * FLAG_SECURE blocks screenshots only while this page is visible and is cleared when the user
     * leaves it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            checkFriendRequestNews()
            if (activity != null) {
                // The activity null check covers calls made before the fragment is attached.
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        } else {
            if (activity != null) {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        checkFriendRequestNews()
    }


    /**
     * 请求好友列表，检查未读好友申请
     */
    private fun checkFriendRequestNews() {
        // The friend list request is skipped until the connect event arrives.
        if (!isConnectSuccess) {
            return
        }
        RongyunNetworkUtil.requestCheckFriendList(object : RestFulResponseCallBack() {
            override fun success(body: String) {
                val checkFriendListEntity = JsonUtils.fromJson(body, CheckFriendListEntity::class.java)
                if (checkFriendListEntity != null && checkFriendListEntity.code == ImConstant.CodeState.RIGHT) {
                    val neCheckFriendListEntities = checkFriendListEntity.result?.data
                    if (null != neCheckFriendListEntities && neCheckFriendListEntities.size > 0) {
                        // The red dot shows if any application still has read_state 0.
                        val isHaveUnReadRequest = neCheckFriendListEntities.any {
                            it!!.read_state != null && it.read_state == UNREAD_NEW_FRIEND_APPLY_STATE
                        }
                        vFriendApplyNew.visibility = if (isHaveUnReadRequest) View.VISIBLE else View.GONE
                        return
                    } else {
                        vFriendApplyNew.visibility = View.GONE
                    }
                }
            }

            // Errors only show a toast; the red dot keeps its last state.
            override fun error(msg: String) {
                ToastUtil.shortShow(msg)
            }
        })
    }

    override fun onDestroy() {
        // The fragment unregisters here to match the register call in init, so the bus does not
        // keep a reference to it after it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
