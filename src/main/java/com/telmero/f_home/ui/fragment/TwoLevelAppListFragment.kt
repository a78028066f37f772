package com.telmero.f_home.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.telmero.f_home.R
import com.telmero.f_home.apiservice.IHomeService
import com.telmero.f_home.databinding.FragmentTwoLevelAppListBinding
import com.telmero.f_home.model.NoticeNumModel
import com.telmero.f_home.ui.view.itemapplistview.ItemAppListAdapter
import com.telmero.f_home.viewmodel.TwoLevelAppListViewModel
import com.telmero.libbase.base.BaseFragment2
import com.telmero.libcommon.model.DaoEntity.AppListDTO
import com.telmero.libcommon.utils.BuryPointUtils
import com.telmero.libcommon.utils.UrlUtils
import com.telmero.libcommon.wxapi.WXUtils
import com.telmero.libnet.NetWorkClient
import com.telmero.libnet.utils.NetWorkHelper
import com.telmero.librouter.RouterUtils
import com.telmero.mcop.utils.ToastUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.net.URL

/**
 * 应用列表二级界面: one tab of a two-level app section. Argument "data" is the tab's AppListDTO as
 * JSON; its appList is shown as a four-column grid of app tiles that open like those of
 * ItemAppListView.
 */
@Route(path = "/home/twolevelappListfragment")
class TwoLevelAppListFragment : BaseFragment2<FragmentTwoLevelAppListBinding, TwoLevelAppListViewModel>() {

    private val SHOW_TYPE_WECHAT = "2" // 微信小程序
    private val SHOW_TYPE_NUM = "0" //图标下面
    private val SHOW_TYPE_RED_DOT = "1" //徽章

    /** The adapter holds this list, so it is refilled in place. */
    private val mAppList: MutableList<AppListDTO> = arrayListOf()
    private val mAdapter = ItemAppListAdapter(R.layout.view_item_app, mAppList)

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentTwoLevelAppListBinding {
        return FragmentTwoLevelAppListBinding.inflate(inflater, parent, false)
    }

    override fun onCreateViewModel(): TwoLevelAppListViewModel {
        return ViewModelProvider(this).get(TwoLevelAppListViewModel::class.java)
    }

    override fun subscribeUi() {}

    override fun initData(savedInstanceState: Bundle?) {
        val data = Gson().fromJson(arguments?.getString(RouterUtils.TwoLevelAppListRouter.Data), AppListDTO::class.java)
        mAppList.clear()
        data?.appList?.let { mAppList.addAll(it) }
    }

    override fun initView() {
        mViewBinding?.rvAppList?.apply {
            adapter = mAdapter
            layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position in mAppList.indices) openApp(mAppList[position])
        }
        getAllNoticeNum()
    }

    private fun openApp(item: AppListDTO) {
        if (item.useStatus == "0") {
            ToastUtil.shortShow(getString(R.string.buiding_tips))
            return
        }
        when {
            item.showType == SHOW_TYPE_WECHAT ->
                WXUtils.toWechatMiniProgram(requireContext(), item.wechatAppId, item.redirectUrl)
            TextUtils.isEmpty(item.redirectUrl) -> ToastUtil.shortShow(getString(R.string.redirect_url_error))
            // The url of a custom app comes from the backend.
            item.custom == true -> requestWebUrl(item.redirectUrl, item.id)
            else -> {
                val url = UrlUtils.replaceUrlParam(
                    if (item.isNeedParam) UrlUtils.addExtraParam(item.redirectUrl) else item.redirectUrl
                )!!
                RouterUtils.WebRouter.startWebActivity(
                    UrlUtils.getExtraParams(url, item.extraParams),
                    item.name,
                    item.id,
                    if (TextUtils.isEmpty(item.titleBarType)) RouterUtils.WebRouter.TYPE_TITLE_BAR_BACK else item.titleBarType.toInt()
                )
            }
        }
        BuryPointUtils.buryPointMenuClick(item.id, item.name)
    }

    private fun requestWebUrl(redirectUrl: String, id: String) {
        val map = HashMap<String, Any?>()
        map["id"] = id
        NetWorkClient.obtainService(IHomeService::class.java)
            .requestWebUrl(redirectUrl, NetWorkHelper.getCommonMapString(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ webUrlModel ->
                if (webUrlModel.header == null || webUrlModel.header.code != "0000") {
                    ToastUtil.shortShow(webUrlModel.header?.msg ?: getString(R.string.redirect_url_error))
                } else {
                    RouterUtils.WebRouter.startWebActivity(
                        UrlUtils.replaceUrlParam(webUrlModel.body.url), webUrlModel.body.name, RouterUtils.WebRouter.TYPE_TITLE_BAR_BACK
                    )
                }
            }, { e -> ToastUtil.shortShow(e.toString()) })
    }

    /**
     * Asks each app's todoUrl for its badge: the app's decrypted parameters, its id (also as
     * logResourceId) and the todoUrl's query are posted to the todoUrl's path.
     */
    fun getAllNoticeNum() {
        for (item in mAppList) {
            val todoUrl = item.todoUrl
            if (TextUtils.isEmpty(todoUrl)) continue
            val map = HashMap<String, Any?>(UrlUtils.getExtraParamsToMap(item.parameter))
            map["id"] = item.id
            map["logResourceId"] = item.id
            map.putAll(UrlUtils.getExtraParamMap(todoUrl))
            NetWorkClient.obtainService(IHomeService::class.java)
                .requestNoticeNum(URL(todoUrl).path, NetWorkHelper.getCommonMapString(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showNoticeNum(it) }, {})
        }
    }

    /** showType "0" shows the number under the icon, "1" a red dot when num is -1. */
    private fun showNoticeNum(model: NoticeNumModel) {
        if (model.header?.code != "0000" || model.body == null) return
        val index = mAppList.indexOfFirst { it.id != null && it.id == model.body.id }
        if (index < 0) return
        val item = mAppList[index]
        when (item.showType) {
            SHOW_TYPE_NUM -> item.num = model.body.num
            SHOW_TYPE_RED_DOT -> item.showRedDot = model.body.num == -1
        }
        mAdapter.notifyItemChanged(index)
    }

    fun notifyIcon() {
        mAdapter.notifyDataSetChanged()
    }
}
