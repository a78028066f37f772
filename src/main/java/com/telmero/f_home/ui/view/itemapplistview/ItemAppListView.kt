package com.telmero.f_home.ui.view.itemapplistview

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmero.f_home.R
import com.telmero.f_home.apiservice.IHomeService
import com.telmero.f_home.model.HomeMenuListModel
import com.telmero.f_home.model.NoticeNumModel
import com.telmero.f_home.model.WebUrlModel
import com.telmero.f_home.ui.view.MainListView
import com.telmero.libcommon.model.DaoEntity.AppListDTO
import com.telmero.libcommon.utils.BuryPointUtils
import com.telmero.libcommon.utils.UrlUtils
import com.telmero.libcommon.wxapi.WXUtils
import com.telmero.libnet.NetWorkClient
import com.telmero.libnet.utils.NetWorkHelper
import com.telmero.librouter.RouterUtils
import com.telmero.mcop.utils.ToastUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.net.URL

/**
 * The section model given here is read while the view is being built, so it must be passed at
 * construction; later content changes go through refreshData.
 */
class ItemAppListView @JvmOverloads constructor(
    context: Context, appListItem: HomeMenuListModel.BodyDTO.ResourcesListDTO? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :

    FrameLayout(context, attrs, defStyleAttr), MainListView {
    private var rvAppList: RecyclerView? = null
    private var tvExpand: TextView? = null

    private var mCustomView: View? = null
    private var mOnCustomClick: OnCustomClick? = null
    /**
     * When this is null, item clicks find no entry and getAllNoticeNum returns at once.
     */
    private var appListItem: HomeMenuListModel.BodyDTO.ResourcesListDTO? = appListItem
    /**
     * Built from the section's list at construction; refreshData and badge replies edit that list
     * and then notify this adapter.
     */
    private val mAppListAdapter: ItemAppListAdapter =
        ItemAppListAdapter(R.layout.view_item_app, this.appListItem?.appList)

    //徽章 类型
    private val SHOW_TYPE_WECHAT = "2" // 微信小程序
    private val SHOW_TYPE_NUM = "0" //图标下面
    private val SHOW_TYPE_RED_DOT = "1" //徽章

    /**
     * True means the grid is visible, which matches the layout's starting state; each tv_expand
     * tap flips it.
     */
    private var isExpand = true

    /**
     * Must stay below the property declarations: Kotlin runs initializers in order, and initView
     * reads the adapter, isExpand and the type constants.
     */
    init {
        initView()
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_item_app_list, this, true)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvExpand = view.findViewById<TextView>(R.id.tv_expand)
        tvTitle.text = appListItem?.name
        //自定义管理
        val tvManager = view.findViewById<TextView>(R.id.tv_manager)
        //自定义菜单
        if (appListItem?.customize == true) {
            tvManager.setOnClickListener {
                mOnCustomClick?.onClick(appListItem?.id, appListItem?.name)
            }
            // Customizable sections get one extra trailing entry flagged customType and labelled
            // with custom_tips; tapping it reaches the same callback as tv_manager.
            val appListDTO: AppListDTO = AppListDTO()
            appListDTO.customType = true
            appListDTO.name = context.resources.getString(R.string.custom_tips)
            appListItem?.appList?.add(appListDTO)
        } else {
            tvManager.visibility = View.GONE
        }
        rvAppList = view.findViewById<RecyclerView>(R.id.rv_app_list)
        rvAppList?.adapter = mAppListAdapter
        // Four columns, so for example nine entries fill three rows with one entry on the last.
        rvAppList?.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        // Checks run in order: useStatus "0" stops with a building notice, showType "2" opens a
        // mini program, and otherwise the entry's own flags choose the target.
        mAppListAdapter.setOnItemClickListener { _, _, position ->
            if (appListItem?.appList != null && appListItem?.appList!!.size > position && appListItem?.appList!![position].useStatus == "0") {
                ToastUtil.shortShow(context.getString(R.string.buiding_tips))
                return@setOnItemClickListener
            }
            when {
                appListItem != null && appListItem?.appList != null && appListItem?.appList!!.size > position && appListItem?.appList!![position].showType == SHOW_TYPE_WECHAT -> {
                    val wechatAppId = appListItem?.appList!![position].wechatAppId

                    WXUtils.toWechatMiniProgram(
                        context,
                        wechatAppId,
                        appListItem?.appList!![position].redirectUrl
                    )
                }
                else -> {
                    when {
                        appListItem?.appList != null && appListItem?.appList!!.size > position -> {
                            val item = appListItem?.appList!![position]
                            when {
                                item != null -> {
                                    when {
                                        // An entry with an empty redirectUrl may proceed only if
                                        // it is the synthetic customize entry.
                                        TextUtils.isEmpty(item.redirectUrl) && item.customType.not() -> {
                                            ToastUtil.shortShow(context.getString(R.string.redirect_url_error))
                                        }
                                        else -> {
                                            if (item.customType) {
                                                mOnCustomClick?.onClick(
                                                    appListItem?.id,
                                                    appListItem?.name
                                                )
                                            } else {
                                                //需要去后端获取url
                                                if (item.custom) {
                                                    // Entries flagged custom get their real URL from the
                                                    // server, keyed by redirectUrl and id; the page
                                                    // opens only if that reply succeeds.
                                                    requestWebUrl(item.redirectUrl, item.id)
                                                } else {
                                                    // Local URL path: the extra parameter is added only
                                                    // when isNeedParam is set, then replaceUrlParam is
                                                    // applied and asserted non-null, then the entry's
                                                    // extraParams are merged.
                                                    var url =
                                                        if (item.isNeedParam)
                                                            UrlUtils.addExtraParam(item.redirectUrl)
                                                        else
                                                            item.redirectUrl
                                                    url = UrlUtils.replaceUrlParam(url)!!
                                                    url = UrlUtils.getExtraParams(
                                                        url,
                                                        item.extraParams
                                                    )
                                                    // titleBarType is parsed as an integer string, and
                                                    // an empty value falls back to TYPE_TITLE_BAR_BACK;
                                                    // for example, "" gives the back bar while "2"
                                                    // passes 2.
                                                    RouterUtils.WebRouter.startWebActivity(
                                                        url,
                                                        item.name,
                                                        item.id,
                                                        if (TextUtils.isEmpty(item.titleBarType)) RouterUtils.WebRouter.TYPE_TITLE_BAR_BACK else item.titleBarType.toInt()
                                                    )
                                                }
                                            }

                                        }
                                    }
                                }
                                else -> {
                                    ToastUtil.shortShow(context.getString(R.string.redirect_url_error))
                                }
                            }
                        }
                        else -> {
                        }
                    }

                }

            }
            // Reached after every branch except the unavailable case, so mini program and
            // customize taps are logged too; a position past the end of the list is not logged.
            if (appListItem?.appList != null && appListItem?.appList!!.size > position) {
                BuryPointUtils.buryPointMenuClick(
                    appListItem?.appList!![position].id?.toString(),
                    appListItem?.appList!![position].name
                )
            }
        }
        // Each tap hides or shows the grid and flips isExpand; the arrow then shows ic_up_gray
        // while the grid is expanded and ic_down_gray while it is collapsed.
        tvExpand?.setOnClickListener {
            rvAppList?.visibility = if (isExpand) View.GONE else View.VISIBLE
            isExpand = !isExpand
            tvExpand?.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                if (isExpand) resources.getDrawable(R.drawable.ic_up_gray) else resources.getDrawable(
                    R.drawable.ic_down_gray
                ), null
            )
        }
        // Badge requests start as soon as the view is built, without waiting for it to be
        // attached.
        getAllNoticeNum()
    }

    /**
     * Returns the adapter's custom view, not this class's own mCustomView field.
     */
    fun getCustomView(): View? {
        return mAppListAdapter.mCustomView
    }


    /**
     * A null model or null list leaves the current entries untouched. Otherwise the entries are
     * replaced in place, and the customize entry is appended again because clearing removed it.
     * The customize flag comes from the model given at construction, not from the argument.
     */
    fun refreshData(appList: HomeMenuListModel.BodyDTO.ResourcesListDTO?) {
        val list = appList?.appList ?: return
        appListItem?.appList?.clear()
        appListItem?.appList?.addAll(list)
        if (appListItem?.customize == true) {
            val appListDTO = AppListDTO()
            appListDTO.customType = true
            appListDTO.name = context.resources.getString(R.string.custom_tips)
            appListItem?.appList?.add(appListDTO)
        }
        mAppListAdapter.notifyDataSetChanged()
    }


    /**
     * 根据H5的redirectUrl、id  重新获取新的url
     */
    fun requestWebUrl(redirectUrl: String, id: String) {
        // The entry id is the only parameter added before the common wrapping; redirectUrl is
        // passed separately as the request target.
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = id
        NetWorkClient.obtainService(IHomeService::class.java)
            .requestWebUrl(redirectUrl, NetWorkHelper.getCommonMapString(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<WebUrlModel> {
                override fun onSubscribe(d: Disposable) {
                }

                @SuppressLint("CheckResult")
                override fun onNext(webUrlModel: WebUrlModel) {
                    // Success requires header code "0000". Any other reply shows the server's
                    // message, or redirect_url_error when there is no header or message.
                    if (webUrlModel.header == null || webUrlModel.header.code != "0000") {
                        ToastUtil.shortShow(webUrlModel.header?.msg ?: context.getString(R.string.redirect_url_error))
                    } else {
                        // The resolved URL opens with the server's page name and always with the
                        // back title bar, whatever titleBarType the entry had.
                        RouterUtils.WebRouter.startWebActivity(
                            UrlUtils.replaceUrlParam(webUrlModel.body.url),
                            webUrlModel.body.name,
                            RouterUtils.WebRouter.TYPE_TITLE_BAR_BACK
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    // A failed request shows the raw throwable text to the user.
                    ToastUtil.shortShow(e.toString())
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Redraws every entry without changing the data.
     */
    fun notifyIcon() {
        mAppListAdapter.notifyDataSetChanged()
    }

    override fun getAllNoticeNum() {
        // Stops when there is no section model or the adapter holds no entries.
        if (appListItem == null || mAppListAdapter.data.isNullOrEmpty()) {
            return
        }
        val list = appListItem!!.appList
        for (item in list) {
            if (TextUtils.isEmpty(item.todoUrl)) {
                continue
            }
            getNoticeNum(item.todoUrl, item.id, item.parameter)
        }
    }

    override fun expandApp() {
        if (rvAppList?.visibility != View.VISIBLE) {
            tvExpand?.performClick()
        }
    }

    /**
     * 获取徽章
     */
    private fun getNoticeNum(url: String, logResourceId: String, extraParams: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        val map = UrlUtils.getExtraParamsToMap(extraParams).toMutableMap()
        map["id"] = logResourceId
        map["logResourceId"] = logResourceId
        val map2 = UrlUtils.getExtraParamMap(url)
        val mapRes = mutableMapOf<String, Any?>()
        mapRes.putAll(map)
        mapRes.putAll(map2)
        val path = URL(url)
        NetWorkClient.obtainService(IHomeService::class.java)
            .requestNoticeNum(path.path, NetWorkHelper.getCommonMapString(mapRes))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NoticeNumModel> {
                override fun onSubscribe(d: Disposable) {
                }

                // A failed badge request is ignored, and the entry keeps its previous badge.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {

                }

                override fun onNext(noticeNumModel: NoticeNumModel) {
                    // A reply without header code "0000" leaves every entry unchanged.
                    if (noticeNumModel.header == null || noticeNumModel.header.code != "0000") {
                        return
                    }
                    if (appListItem == null) {
                        return
                    }
                    val list = appListItem!!.appList
                    for (index in list.indices) {
                        val appListDTO = list[index] ?: continue
                        // The first entry whose id equals the reply's body id is updated and
                        // redrawn, and then the loop stops.
                        if (appListDTO.id != null && noticeNumModel.body != null && appListDTO.id == noticeNumModel.body.id) {
                            when {
                                appListDTO.showType == SHOW_TYPE_NUM -> {  //图标下方方式
                                    appListDTO.num = noticeNumModel.body.num
                                }
                                appListDTO.showType == SHOW_TYPE_RED_DOT -> {  //徽章 红点方式
                                    // Only a num of -1 turns the red dot on; any other value, such
                                    // as 0 or 5, turns it off.
                                    appListDTO.showRedDot =
                                        noticeNumModel.body.num == -1
                                }
                            }
                            // The entry is redrawn even when its showType matched neither case, so
                            // its fields stay unchanged.
                            mAppListAdapter.notifyItemChanged(index)
                            return
                        }
                    }
                }
            })
    }

    interface OnCustomClick {
        /**
         * Receives the section's id and name, from both tv_manager and the customize entry.
         */
        fun onClick(id: Int?, title: String?)
    }

    /**
     * Until a listener is set, both customize taps do nothing.
     */
    fun setOnCustomClick(onCustomClick: OnCustomClick) {
        mOnCustomClick = onCustomClick
    }
}
