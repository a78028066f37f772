/*
 * Home-screen fragment that builds its app list from the menu data held by AppListViewModel. The
 * first onResume calls requestData2, and each appMenuLiveData result goes to setItemAppList, which
 * rebuilds the container and then hides the skeleton and refresh spinner. Each menu entry becomes
 * an ItemAppListView, which is also kept in mAppViewList, and each notice entry becomes a
 * NoticeCenterView. Later resumes, or becoming visible, only call refreshNum on the kept views. A
 * true tokenOutLiveData value is passed to the logout listener the host registered.
 */
package com.telmero.f_home.ui.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.telmero.f_home.R
import com.telmero.f_home.databinding.FragmentAppListBinding
import com.telmero.f_home.model.HomeMenuListModel
import com.telmero.f_home.ui.view.itemapplistview.ItemAppListView
import com.telmero.f_home.ui.view.noticecenterview.NoticeCenterView
import com.telmero.f_home.ui.view.twolevelapplistview.TwoLevelAppListView
import com.telmero.f_home.viewmodel.AppListViewModel
import com.telmero.libbase.base.BaseFragment2
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.libcommon.utils.UserUtils
import com.telmero.mcop.utils.PixUtils
import com.telmero.libwidget.watermark.WaterMask

/**
 * 应用列表页
 */
@Route(path = "/home/applistfragment")
class AppListFragment : BaseFragment2<FragmentAppListBinding, AppListViewModel>() {
    /**
     * Decides whether onResume loads the menu or only refreshes counts; it becomes true as soon as
     * a request is issued, not when a result arrives.
     */
    private var hasInitView = false
    private var isVisibleToUser = false
    private var mOnLogoutListener: OnLogoutListener? = null
    private val TYPE_MENU = "MENU"
    private val TYPE_NOTICE = "NOTICE"

    /**
     * Holds only the MENU views, in container order; it is cleared together with the container so
     * both stay in step.
     */
    private val mAppViewList = mutableListOf<ItemAppListView>() // 应用列表

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentAppListBinding {
        return FragmentAppListBinding.inflate(inflater, parent, false)
    }

    override fun onCreateViewModel(): AppListViewModel {
        return ViewModelProvider(this).get(AppListViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun subscribeUi() {
        // The skeleton and spinner are hidden even when the list is null, because setItemAppList
        // then returns without touching the views.
        mViewModel?.appMenuLiveData?.observe(this) {
            setItemAppList(it?.resourcesList)
            mViewBinding?.run {
                groupSkeleton.visibility = View.GONE
                swRefresh.isRefreshing = false
            }
        }

        mViewModel?.tokenOutLiveData?.observe(this) {
            // Only a true value logs out, and nothing happens if no listener was set.
            if (it) {
                mOnLogoutListener?.logout()
            }
        }
    }

    override fun initView() {
        mViewBinding?.run {
            // Stays visible until the first menu result arrives.
            groupSkeleton?.visibility = View.VISIBLE
            swRefresh?.setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.colorPrimary
            )
            // The spinner starts at the top and comes to rest 50dp down.
            swRefresh?.setProgressViewOffset(
                true, 0, PixUtils.dp2px(50f)
            )
            swRefresh?.setOnRefreshListener {
                requestData2()
            }

            // If there is no local user, both the name and the code shown are null.
            WaterMask.getInstance()
                .setTextSize(14f)
                .show(vWartermark, UserUtils.getLocalUser()?.userName, UserUtils.getLocalUser()?.userCode ?: null)
        }
    }

    override fun requestData() {
        super.requestData()
    }

    private fun requestData2() {
        mViewModel?.run {
            hasInitView = true
            requestAppMenu()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume loads the menu; later resumes keep the built views and only update
        // their numbers.
        if (!hasInitView) {
            requestData2()
        } else {
            refreshNum()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            refreshNum()
        }
    }

    /**
     * 刷新每个功能的数量
     */
    private fun refreshNum() {
        // Before the first result there are no views, so nothing is refreshed.
        if (mAppViewList.size == 0) {
            return
        }
        mViewBinding?.run {
                for (appView in mAppViewList) {
                    // Each menu view fetches its own notice count.
                    appView.getAllNoticeNum()
                }
        }
    }

    /**
     * 应用数据
     */
    private fun setItemAppList(data: MutableList<HomeMenuListModel.BodyDTO.ResourcesListDTO?>?) {
        mViewBinding?.run {
            // Null data keeps the views already shown.
            if (data == null) {
                return
            }
            llAppItemList?.removeAllViews()
            mAppViewList?.clear()
            for (resDTO in data) {
                if (resDTO?.resourceType == TYPE_MENU) {
                    context?.let {
                        val itemAppListView = ItemAppListView(it, resDTO)
                        // Non-empty app lists are written in one transaction; rows with an
                        // existing key are replaced.
                        if (resDTO != null && resDTO.appList.size > 0) {
                            DataBaseManager.mDaoSession.appListDTODao.insertOrReplaceInTx(resDTO.appList)
                        }
                        llAppItemList.addView(itemAppListView)
                        mAppViewList.add(itemAppListView)
                    }
                } else if (resDTO?.resourceType == TYPE_NOTICE) {
                        val noticeView = context?.let { NoticeCenterView(it, this@AppListFragment) }
                        llAppItemList.addView(noticeView)
                }
            }
        }
    }

    /**
     * 数据刷新
     */
    fun notifyIconList(){
        mViewBinding?.run {
            // Walks every child, but only ItemAppListView and TwoLevelAppListView get notifyIcon;
            // notice views are skipped.
            if (llAppItemList?.childCount!! > 0) {
                val count = llAppItemList?.childCount!!
                for (i in 0 until count) {
                    val childAt = llAppItemList?.getChildAt(i)
                    if (childAt is ItemAppListView) {
                        childAt.notifyIcon()
                    } else if (childAt is TwoLevelAppListView) {
                        childAt.notifyIcon()
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host to react when the token has expired.
     */
    interface OnLogoutListener{
        fun logout()
    }

    fun setOnLogoutListener(onLogoutListener: OnLogoutListener) {
        mOnLogoutListener = onLogoutListener
    }
}
