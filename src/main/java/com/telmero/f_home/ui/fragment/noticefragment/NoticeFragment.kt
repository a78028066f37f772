/*
 * Shows a list of notices loaded from a URL passed in the fragment arguments, with optional app
 * tabs, keyword and date-range filters, paging and a database cache. initData reads the arguments
 * and fills the list from the cache when this is the first notice page. initView builds the tabs,
 * adapter and filter controls. requestData2 sends the URL's path and a parameter map to
 * NoticeViewModel, and the subscribeUi observer merges each response into mNoticeList. Paging and
 * filter state (mPage, mDataUrl, mKeyWord, the date fields) is shared between the controls, the
 * request builder and the observer.
 */
package com.telmero.f_home.ui.fragment.noticefragment

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.gson.Gson
import com.telmero.f_home.R
import com.telmero.f_home.databinding.FragmentNoticeBinding
import com.telmero.f_home.impl.NoticeAppPositionInterface
import com.telmero.f_home.ui.view.noticecenterview.NoticeCenterView
import com.telmero.f_home.viewmodel.NoticeViewModel
import com.telmero.libbase.base.BaseFragment2
import com.telmero.libcommon.model.DaoEntity.AppListDTO
import com.telmero.libcommon.model.DaoEntity.NoticeListDTO
import com.telmero.libcommon.utils.BuryPointUtils
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.libcommon.utils.UrlUtils
import com.telmero.libcommon.utils.UserUtils
import com.telmero.librouter.RouterUtils
import com.telmero.libutils.CommonUtils
import com.telmero.libutils.ThreadUtil
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Implements NoticeAppPositionInterface by reporting the index of the selected app tab.
 */
@Route(path = "/home/noticefragment")
class NoticeFragment :
    BaseFragment2<FragmentNoticeBinding, NoticeViewModel>(), NoticeAppPositionInterface {
    /**
     * The adapter is given this same list instance, so every change here must be followed by a
     * notify call on the adapter.
     */
    private val mNoticeList: MutableList<NoticeListDTO?> = ArrayList()
    private var mHeadLineListSkeleton: SkeletonScreen? = null
    private var mNoticeListAdapter: NoticeListAdapter? = null
    private var isNeedLoadMore = false
    private var isFirstNoticePage = false
    private var isNeedSearch = false
    /**
     * The next page to request. It is reset to 1 for every new query and advanced only when
     * load-more is on, after each response: page 1 is requested, the response arrives, and the
     * next load-more asks for page 2.
     */
    private var mPage = 1
    /**
     * Set in initView. Together with hasRequestData it gates the first load triggered by
     * visibility, so only one initial request is sent.
     */
    private var isViewCreated = false
    private var hasRequestData = false
    /**
     * The full notice URL: its path is the endpoint and its query string is the base parameter
     * map. A tab switch replaces it with that tab's redirectUrl.
     */
    private var mDataUrl: String? = null
    private var mOnNotifyNumChange: NoticeCenterView.OnNotifyNumChange? = null
    private var mAppList: List<AppListDTO>? = null
    private var mAppListPosition = 0
    private var mKeyWord = ""
    private var mStartDate = ""
    private var mEndDate = ""
    /**
     * Holds the millisecond value returned by the picker, used only to preselect the dialog;
     * mStartDate and mEndDate hold the yyyy-MM-dd text that is sent.
     */
    private var mStartSecond: Long = 0
    private var mEndSecond: Long = 0
    private val mGson: Gson = Gson()

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNoticeBinding {
        return FragmentNoticeBinding.inflate(
            inflater, container, false
        )
    }

    override fun onCreateViewModel(): NoticeViewModel {
        return ViewModelProvider(this)[NoticeViewModel::class.java]
    }

    override fun subscribeUi() {
        mViewModel?.let {
            // For the first notice page the cached rows are deleted before the body is checked, so
            // a null body leaves the cache empty.
            it.noticeListLiveData?.observe(this, androidx.lifecycle.Observer { bodyDTO ->
                if (isFirstNoticePage) {
                    DataBaseManager.mDaoSession.noticeListDTODao.deleteAll()
                }
                // The skeleton is shown only for the first page, so only a page 1 response hides
                // it.
                if (mPage == 1) {
                    mHeadLineListSkeleton?.hide()
                }
                if (bodyDTO != null) {
                    if (isFirstNoticePage) {
                        ThreadUtil.excute {
                            DataBaseManager.mDaoSession.noticeListDTODao.insertOrReplaceInTx(bodyDTO.noticeList)
                        }
                    }
                    if (mPage == 1) {
                        // Clearing on page 1 makes a new query or filter replace the list instead
                        // of appending to it.
                        mNoticeList.clear()
                    }
                    if (isNeedLoadMore) {
                        // The page is advanced after the page 1 check, so the first response still
                        // clears the old rows.
                        mPage++
                    }
                    mNoticeList.addAll(bodyDTO.noticeList)
                    // A full page means more may exist. For example, 20 rows calls
                    // loadMoreComplete so another load can fire, while 7 rows calls loadMoreEnd.
                    // When load-more is off, loadMoreEnd is always called.
                    if (isNeedLoadMore && bodyDTO.noticeList.size == LOAD_MORE_PAGE_SIZE) {
                        mNoticeListAdapter?.notifyDataSetChanged()
                        mNoticeListAdapter?.loadMoreComplete()
                    } else {
                        mNoticeListAdapter?.notifyDataSetChanged()
                        mNoticeListAdapter?.loadMoreEnd()
                    }
                } else {
                    // A null body leaves the list untouched and stops further load-more.
                    mNoticeListAdapter?.loadMoreEnd()
                }
            })
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        arguments?.let {
            mDataUrl = it.getString("url")
            isNeedLoadMore = it.getBoolean("isNeedLoadMore", false)
            isFirstNoticePage = it.getBoolean("isFirstNoticePage", false)
            isNeedSearch = it.getBoolean("isNeedSearch", false)
            mAppListPosition = it.getInt("appListPosition", 0)
            // The data argument is AppListDTO JSON. A missing string gives null, which leaves
            // mAppList null, and then no tabs are shown.
            val data = mGson.fromJson(it.getString("data"), AppListDTO::class.java)
            mAppList = data?.appList
        }
        if (isFirstNoticePage) {
            // Filling the list from the cache shows old notices before the network answers, and
            // also skips the skeleton in initView.
            val list = DataBaseManager.mDaoSession.noticeListDTODao.loadAll()
            if (list != null && list.isNotEmpty()) {
                mNoticeList.addAll(list)
            }
        }
    }

    override fun initView() {
        isViewCreated = true
        mViewBinding?.apply {
            mAppList?.let {
                if (it.isNotEmpty()) {
                    stlSegment.visibility = View.VISIBLE
                    stlSegment.setTabMode(0)
                    for (bean in it) {
                        stlSegment.addTab(bean.name)
                    }
                    // Position 0 is selected before onTabSelected is attached. A saved position
                    // above 0 is selected afterwards, with the callback in place.
                    if (mAppListPosition == 0) {
                        stlSegment.selectTab(0)
                    }
                    // Selecting a tab switches the data URL to that app's redirectUrl and restarts
                    // from page 1.
                    stlSegment.onTabSelected = { position ->
                        mAppList?.get(position)?.let { bean ->
                            mAppListPosition = position
                            mPage = 1
                            mDataUrl = bean.redirectUrl
                            requestData2()
                        }
                    }
                    if (mAppListPosition > 0) {
                        stlSegment.selectTab(mAppListPosition)
                    }
                } else {
                    stlSegment.visibility = View.GONE
                }
            } ?: run {
                stlSegment.visibility = View.GONE
            }
            mNoticeListAdapter = NoticeListAdapter(R.layout.view_item_notice, mNoticeList)
            rvNoticeList.adapter = mNoticeListAdapter
            rvNoticeList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            mNoticeListAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Guards against a stale position after the list has been cleared or replaced.
                    if (mNoticeList.size > position && position >= 0) {
                        val bean = mNoticeList[position]
                        RouterUtils.WebRouter.startWebActivity(UrlUtils.addExtraParam(bean?.url), "", RouterUtils.WebRouter.TYPE_TITLE_BAR_BACK)
                        // The notice is marked as read in memory, then the whole list is written
                        // back to the database on a background thread and the unread-count
                        // listener is told.
                        mNoticeList[position]?.hasRead = true
                        mNoticeListAdapter?.notifyItemChanged(position)
                        ThreadUtil.excute {
                            DataBaseManager.mDaoSession.noticeListDTODao.insertOrReplaceInTx(mNoticeList)
                        }
                        mOnNotifyNumChange?.onNumChange()
                        BuryPointUtils.buryPointMenuClick(mNoticeList[position]?.id.toString(), mNoticeList[position]?.title)
                    }
                }
            })
            if (isNeedLoadMore) {
                // Load-more reuses the current mPage, which the observer has already advanced.
                mNoticeListAdapter?.setOnLoadMoreListener({ requestData2() })
            }
            group.visibility = if (isNeedSearch) View.VISIBLE else View.GONE
            tvDate.setOnClickListener {
                // Toggles the date row and switches the arrow icon to match its new visibility.
                groupDate.visibility = if (groupDate.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    resources.getDrawable(if (groupDate.visibility == View.GONE) R.drawable.ic_down else R.drawable.ic_up), null)
            }
            tvDateStart.setOnClickListener { showDateDialog(true) }
            tvDateEnd.setOnClickListener { showDateDialog(false) }
            // Clears every filter and reloads from page 1. Clearing edtSearch also empties
            // mKeyWord through the text watcher.
            tvReset.setOnClickListener {
                tvDateStart.text = ""
                tvDateEnd.text = ""
                mStartDate = ""
                mEndDate = ""
                mStartSecond = 0
                mEndSecond = 0
                edtSearch.setText("")
                mPage = 1
                requestData2()
            }
            edtSearch?.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Only the keyword is stored while typing. A search runs only on an editor
                    // action.
                    mKeyWord = s.toString()
                }
            })
            // Any editor action starts a search from page 1. Returning true consumes the event.
            edtSearch?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
                mPage = 1
                requestData2()
                CommonUtils.hideKeyboard(requireActivity())
                true
            })
            // The skeleton is shown only when the cache gave no rows.
            if (mNoticeList.size == 0) {
                showSkeletonView()
            }
        }
    }

    /**
     * Has an effect only if called before initView, because the tabs are built there.
     */
    fun setAppList(appList: List<AppListDTO>?) {
        mAppList = appList
    }

    override fun getAppListPosition(): Int {
        return mAppListPosition
    }

    /**
     * Wraps the adapter with LOAD_MORE_PAGE_SIZE placeholder rows. Any exception from the skeleton
     * library is swallowed.
     */
    private fun showSkeletonView() {
        try {
            mViewBinding?.let {
                mHeadLineListSkeleton = Skeleton.bind(it.rvNoticeList)
                    .adapter(mNoticeListAdapter)
                    .load(R.layout.skeleton_notice_list_item)
                    .shimmer(false)
                    .count(LOAD_MORE_PAGE_SIZE)
                    .show()
            }
        } catch (ignore: Exception) {
        }
    }

    private fun showDateDialog(isStartDate: Boolean) {
        requireContext()?.let {
            val list: MutableList<Int> = ArrayList()
            list.add(0)
            list.add(1)
            list.add(2)
            val builder = CardDatePickerDialog.builder(requireContext())
            // Preselect the chosen start date, otherwise fall back to the chosen end date
            if (isStartDate && mStartSecond > 0) {
                builder.setDefaultTime(mStartSecond)
            } else if (mEndSecond > 0) {
                builder.setDefaultTime(mEndSecond)
            }
            val dialog = builder
                .setPickerLayout(R.layout.layout_date_picker)
                .setTitle(if (isStartDate) getString(R.string.start_time_hint) else getString(R.string.end_time_hint))
                .setLabelText(getString(R.string.year), getString(R.string.month), getString(R.string.day))
                .showBackNow(false)
                .showFocusDateInfo(false)
                .setThemeColor(requireContext().resources.getColor(R.color.colorPrimary))
                .setDisplayType(list)
                .setOnChoose { millisecond ->
                    val sdfWithoutHour = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    // The chosen time is formatted as yyyy-MM-dd in the default locale, and that
                    // string becomes the filter value.
                    val chooseDate = sdfWithoutHour.format(Date(millisecond))
                    mViewBinding?.apply {
                        if (isStartDate) {
                            mStartSecond = millisecond
                            tvDateStart.text = chooseDate
                            mStartDate = chooseDate
                        } else {
                            mEndSecond = millisecond
                            tvDateEnd.text = chooseDate
                            mEndDate = chooseDate
                        }
                        // A new start or end date restarts the list from page 1.
                        mPage = 1
                        requestData2()
                    }
                }.build()
            dialog.show()
        }
    }

    override fun requestData() {
        super.requestData()
        // Requests data only while the fragment is visible and no request has been sent yet.
        if (userVisibleHint && !hasRequestData) {
            requestData2()
        }
    }

    /**
     * With an empty data URL no request is made and the skeleton is shown instead. hasRequestData
     * is set only when a request is actually sent.
     */
    fun requestData2() {
        mViewModel?.let {
            if (!TextUtils.isEmpty(mDataUrl)) {
                hasRequestData = true
                it.requestNoticeList(url, extraParamMap)
            } else {
                showSkeletonView()
            }
        }
    }

    /**
     * Does not reset mPage, so with load-more on it requests the page after the last one loaded.
     */
    fun refreshData() {
        requestData2()
    }

    fun setOnNoticeNumChange(notifyNumChange: NoticeCenterView.OnNotifyNumChange) {
        mOnNotifyNumChange = notifyNumChange
    }

    /**
     * The endpoint is only the path of mDataUrl. java.net.URL throws MalformedURLException for
     * text it cannot parse. It is read only after requestData2 checks that mDataUrl is not empty.
     */
    private val url: String
        get() {
            val url = URL(mDataUrl)
            return url.path
        }

    /**
     * Starts from the query parameters of mDataUrl and overwrites paging and filter keys. size is
     * 20 with load-more and 6 without. An empty keyword or date is sent as an empty string.
     */
    private val extraParamMap: MutableMap<String, Any?>
        get() {
            val extraParam = UrlUtils.getExtraParamMap(mDataUrl)
            extraParam["page"] = mPage
            extraParam["size"] = if (isNeedLoadMore) LOAD_MORE_PAGE_SIZE else NORMAL_PAGE_SIZE
            extraParam["userId"] = UserUtils.mlocalUser?.id
            extraParam["title"] = URLEncoder.encode(mKeyWord)
            extraParam["releaseTimeStart"] = mStartDate
            extraParam["releaseTimeEnd"] = mEndDate
            return extraParam
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Covers a fragment that becomes visible after its view exists and before any request was
        // sent.
        if (isVisibleToUser && !hasRequestData && isViewCreated) {
            requestData2()
        }
    }

    companion object {
        /**
         * Page sizes sent as size: the short list has no paging, and the load-more list uses a
         * full page to decide whether more pages exist.
         */
        private const val NORMAL_PAGE_SIZE = 6
        private const val LOAD_MORE_PAGE_SIZE = 20
    }
}
