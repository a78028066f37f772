/*
 * Shows a tabbed headline screen whose tabs come from a news-type dictionary fetched from the
 * server. The fetch starts only the first time the fragment becomes visible to the user. The flow
 * runs from setUserVisibleHint to getDictionaryList, which stores the entries in beanList and
 * calls initTabLayout to build one tab and one child page per entry. If the view is created after
 * the data has arrived, onCreateView builds the tabs from the stored beanList.
 */
package com.telmero.mcop.fragment.headline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.telmero.libcommon.view.CanScrollViewPager
import com.telmero.libutils.JsonUtils
import com.telmero.mcop.R
import com.telmero.mcop.adapter.headline.TitlesPageAdapter
import com.telmero.mcop.fragment.headline.headline_common.HeadlineCommonFragment2
import com.telmero.mcop.network.core.SystemService
import com.telmero.mcop.network.core.callback.ResultCallback
import com.telmero.mcop.network.web.entity.ErrorMsg
import com.telmero.mcop.network.web.response.NewsDictionaryResp
import com.telmero.mcop.network.web.response.NewsDictionaryResp.NEWSTYPEBean
import com.telmero.mcop.utils.ColorUtils
import com.qmuiteam.qmui.widget.QMUITabSegment

import java.util.ArrayList

import okhttp3.Call

/**
 * 头条
 */
class HeadlineFragment : Fragment() {

    /**
     * Reused across rebuilds, so initTabLayout must clear it before adding titles.
     */
    private val mTitles: MutableList<String> = ArrayList()
    private var mFragments: MutableList<Fragment>? = null
    var mAdapter: TitlesPageAdapter? = null
    var headlineSearch: EditText? = null
    var tabs: QMUITabSegment? = null
    var mViewPager: CanScrollViewPager? = null
    /**
     * 是否懒加载
     */
    private var hasLazyLoad = false
    /**
     * Stays empty until a non-empty response arrives; onCreateView checks this to decide whether
     * tabs can be built yet.
     */
    private var beanList: List<NEWSTYPEBean?> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.headline_fragment, container, false)
        headlineSearch = root.findViewById(R.id.headline_search)
        tabs = root.findViewById(R.id.tabs)
        mViewPager = root.findViewById(R.id.viewpager_take_lessons)
        if (beanList.isNotEmpty()) {
            initTabLayout()
        }
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        getDictionaryList()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The flag is set before the request and never reset, so there is one fetch per instance,
        // with no retry after an error.
        if (userVisibleHint && !hasLazyLoad) {
            hasLazyLoad = true
            initData()
        }
    }

    private fun initTabLayout() {
        mFragments = ArrayList()
        // Titles are cleared first, so rebuilding for a recreated view does not duplicate them.
        mTitles.clear()
        // Each page gets its own index plus the whole list as JSON; with 5 entries, pages 0 to 4
        // all receive the same JSON.
        for (i in 0..beanList.size - 1) {
            // The !! throws if an entry or its text is null.
            mTitles.add(beanList.get(i)?.text!!)
            mFragments?.add(HeadlineCommonFragment2.newInstance(i, JsonUtils.toJson(beanList)))
        }
        mAdapter = TitlesPageAdapter(childFragmentManager, mFragments, mTitles)
        tabs?.setDefaultNormalColor(ColorUtils.getColor(activity, R.color.white))
        tabs?.setDefaultSelectedColor(ColorUtils.getColor(activity, R.color.white))
        mAdapter?.let {
            // For example, 3 types give fixed tabs and 4 give scrollable ones.
            if (it.count <= 3) {
                tabs?.mode = QMUITabSegment.MODE_FIXED
            } else {
                tabs?.mode = QMUITabSegment.MODE_SCROLLABLE
            }
        }
        // Keeps every page alive once created, since the limit equals the page count.
        mAdapter?.let { mViewPager?.setOffscreenPageLimit(it.count) }
        mViewPager?.setAdapter(mAdapter)
        tabs?.setupWithViewPager(mViewPager, true)
    }

    private fun getDictionaryList() {
        SystemService.getInstance()
            .getNewsDictionaryList("NEWS_TYPE", object : ResultCallback<NewsDictionaryResp>() {
                override fun onSuccess(resp: NewsDictionaryResp?) {
                    // Null or empty responses are ignored, leaving the screen without tabs.
                    if (resp != null && resp.newS_TYPE != null && resp.newS_TYPE.size > 0) {
                        beanList = resp.newS_TYPE
                        // If the view is not created yet, tabs and mViewPager are null, so the
                        // view calls are skipped and onCreateView builds the tabs later.
                        initTabLayout()
                    }
                }

                override fun onError(errorMsg: ErrorMsg) {}
                override fun onPre(call: Call) {}
            })
    }

    private fun initView() {
    }

    companion object {
        fun newInstance(): HeadlineFragment {
            return HeadlineFragment()
        }
    }
}
