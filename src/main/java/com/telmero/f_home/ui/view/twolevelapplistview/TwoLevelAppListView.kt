/*
 * Builds a tabbed two-level app list from one resource entry, where each item of mData.appList
 * becomes a tab title and a page fragment made from that item's JSON. initData must run before
 * initView, because initTabLayout hands the filled mTitles to TwoLevelAppTitleAdapter, which links
 * the QMUITabSegment with the CanScrollViewPager. Selecting a page resizes the pager to fit that
 * page's grid, and the expand label shows or hides the pager.
 */
package com.telmero.f_home.ui.view.twolevelapplistview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.telmero.f_home.R
import com.telmero.f_home.model.HomeMenuListModel
import com.telmero.f_home.ui.fragment.TwoLevelAppListFragment
import com.telmero.f_home.ui.view.MainListView
import com.telmero.libcommon.view.CanScrollViewPager
import com.telmero.librouter.RouterUtils
import com.telmero.mcop.utils.PixUtils
import com.qmuiteam.qmui.widget.QMUITabSegment

import kotlin.math.ceil

class TwoLevelAppListView
@JvmOverloads constructor(
    context: Context,
    private val mFragment: Fragment? = null,
    private val mData: HomeMenuListModel.BodyDTO.ResourcesListDTO? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    MainListView {

    // The same list instance is passed to the adapter, so both see its contents; it is never set
    // to null, which is what lets notifyIcon use !!.
    private var mFragments: MutableList<Fragment>? = arrayListOf()
    var mAdapter: TwoLevelAppTitleAdapter? = null
    val mGson = Gson()
    private val mTitles: MutableList<String> = arrayListOf()
    var mTsAppTitle: QMUITabSegment? = null
    var mViewPager: CanScrollViewPager? = null
    private var tvExpand: TextView? = null
    // Position of the tab returned by getIndexView, or -1 when no entry matched.
    private var mViewIndex = -1

    init {
        initData()
        initView()
    }

    private fun initData() {
        // Once an id matches, isCommonIndex stops later items from resetting mViewIndex, and a
        // later match overwrites it; for ids [x, 1560, y], mViewIndex ends as 1.
        var isCommonIndex = false
        var iIndex = 0
        if (mData != null) {
            mTitles.clear()
            for (appDTO in mData.appList) {
                ++iIndex
                val title = appDTO.name
                mTitles.add(title)
                if (appDTO.id.equals("1560") || appDTO.id.equals("1000176")) {
                    mViewIndex = iIndex - 1
                    isCommonIndex = true
                } else if (!isCommonIndex) {
                    mViewIndex = -1
                }
            }
        }
    }

    private fun initView() {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_two_level_app_list, this, true)
        mTsAppTitle = rootView.findViewById(R.id.ts_app_title)
        mTsAppTitle?.setIndicatorWidthAdjustContent(false)
        mTsAppTitle?.setIndicatorDrawable(
            context.resources.getDrawable(R.drawable.bg_indicator)
        )
        mViewPager = rootView.findViewById(R.id.vp_app)
        initTabLayout()
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                mData?.appList?.run {
                    if (size > position) get(position).run {
                        if (this.appList != null && this.appList.size > 0) {
                            // The pager is sized for rows of four apps at 73dp each: 5 apps give
                            // ceil(1.25) = 2 rows, which is 146dp. An empty or missing sub-list
                            // leaves the height unchanged.
                            val lines = ceil(this.appList.size / 4.0).toInt()
                            mViewPager?.layoutParams?.height =
                                PixUtils.dp2px(73f * lines)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        tvExpand = rootView.findViewById(R.id.tv_expand)
        tvExpand?.setOnClickListener {
            // isExpand true means the pager is showing, so a click hides it, flips the flag and
            // swaps the arrow icon to match.
            mViewPager?.visibility = if (isExpand) View.GONE else View.VISIBLE
            isExpand = !isExpand
            tvExpand?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (isExpand) resources.getDrawable(R.drawable.ic_up_gray) else resources.getDrawable(
                    R.drawable.ic_down_gray
                ),
                null
            )
        }
    }

    // This initializer runs after the init block, since initializers run in declaration order.
    // Only the click listener reads it, so it is already true by the first click.
    private var isExpand = true
    private fun initTabLayout() {
        mData ?: return
        mFragments?.clear()
        for (appDTO in mData.appList) {
            val s = mGson.toJson(appDTO)
            // Fragments are added in the same order as the titles, so tab N and page N both come
            // from mData.appList[N].
            mFragments?.add(RouterUtils.TwoLevelAppListRouter.getTwoLevelAppListFragment(s))
        }

        // A host Fragment is required here, because a null child manager makes the adapter's
        // constructor throw.
        mAdapter = TwoLevelAppTitleAdapter(mFragment?.childFragmentManager, mFragments, mTitles)
        mTsAppTitle?.run {
            this.run {
                // 对于要选中的Tab配色的设置,如果为固定的某一个 请调用 setDefaultSelectedColor / setDefaultNormalColor方法
                setDefaultNormalColor(context.resources.getColor(R.color.color_A6000000))
                setDefaultSelectedColor(context.resources.getColor(R.color.colorPrimary))
            }
        }
        mAdapter?.run {
            // tab
            mTsAppTitle?.setMode(0)
            mTsAppTitle?.setPadding(PixUtils.dp2px(16f), 0, PixUtils.dp2px(16f), 0)
            // viewpager
            mViewPager?.offscreenPageLimit = this.count
            mViewPager?.adapter = mAdapter
            // attach viewpager
            mTsAppTitle?.setupWithViewPager(mViewPager)
        }
        mTsAppTitle?.notifyDataChanged()
    }

    // 获取fragment中的消息数目，显示tab的未读数
    override fun getAllNoticeNum() {
        if (mFragments == null && (mFragments != null && mFragments!!.size == 0)) return
        // Every page must be a TwoLevelAppListFragment, because the cast throws for any other
        // type.
        for (fragment in mFragments!!) {
            (fragment as TwoLevelAppListFragment).getAllNoticeNum()
        }
    }

    override fun expandApp() {
        // The label is clicked only when the pager is hidden or absent, so calling this never
        // collapses the list.
        if (!(mViewPager != null && mViewPager!!.visibility == View.VISIBLE)) {
            tvExpand?.performClick()
        }
    }

    fun notifyIcon() {
        for (fragment in mFragments!!) {
            (fragment as TwoLevelAppListFragment).notifyIcon()
        }
    }

    fun getIndexView(): View? {
        if (mViewIndex == -1) return null
        // Treats the tab segment's first child as the container of tab views and returns the one
        // at mViewIndex, or null if there are too few.
        return if (mTsAppTitle != null
            && mTsAppTitle!!.childCount > 0
            && (mTsAppTitle?.getChildAt(0) as ViewGroup).childCount > mViewIndex
        ) {
            (mTsAppTitle?.getChildAt(0) as ViewGroup).getChildAt(mViewIndex)
        } else {
            null
        }
    }
}
