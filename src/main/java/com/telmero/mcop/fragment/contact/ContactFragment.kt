package com.telmero.mcop.fragment.contact

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.ButterKnife
import butterknife.Unbinder

import com.google.android.material.tabs.TabLayout
import com.telmero.libcommon.utils.UserUtils
import com.telmero.libwidget.watermark.WaterMask
import com.telmero.mcop.MainActivity
import com.telmero.mcop.R
import com.telmero.mcop.adapter.viewpager.ViewPagerAdapter
import com.telmero.mcop.fragment.callback.IFragment
import com.telmero.mcop.fragment.contact.organization_contact.ImCollectionFragment
import com.telmero.mcop.fragment.contact.organization_contact.StaffAddressFragment
import com.telmero.mcop.fragment.contact.recent_contact_im.RecentContactRongFragment

/**
 * 联系人Fragment
 */
class ContactFragment : Fragment(), IFragment {
    private var thatView: View? = null
    private var unbinder: Unbinder? = null

    private var mViewPager: ViewPager? = null
    private var mTabLayout: TabLayout? = null

    private var cAdapter: ViewPagerAdapter? = null
    private var mFragments: MutableList<Fragment>? = null
    private var mTitles: MutableList<String>? = null
    var message: Message? = null //消息，用于最近联系人的更新
    var recentContactRongFragment: RecentContactRongFragment? = null
    var hasInitView = false

    companion object {
        fun newInstance(): ContactFragment {
            return ContactFragment()
        }
    }
    /********************************create********************************/
    /**
     * onCreateView() - onActivityCreated() - onStart() - onResume()
     * onPause() - onStop() - onDestroyView()
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        thatView = inflater.inflate(R.layout.contact_fragment, container, false)
        return thatView
    }


    override fun onResume() {
        super.onResume()
        if (!hasInitView) {
            hasInitView = true
            initView()
            initData()
            initTabLayout()
        }
    }

    /**
     * 初始化View
     */
    fun initView() {
        // 初始化ButterKnife
        if (thatView != null) {
            unbinder = ButterKnife.bind(this, thatView!!)
        }
        val vWartermark = thatView?.findViewById<View>(R.id.v_wartermark)
        WaterMask.getInstance().setMargin(0F).show(vWartermark, UserUtils.mlocalUser?.userName,
            UserUtils.mlocalUser?.userCode)
    }

    /**
     * 数据初始化
     */
    private fun initData() {
        if (thatView == null) return
        mViewPager = thatView!!.findViewById(R.id.contact_show)
        mTabLayout = thatView!!.findViewById(R.id.contact_navigation)
    }

    /**
     * TabLayout第一次初始化
     */
    private fun initTabLayout() {
        var mFragment: Fragment

        mTitles = ArrayList()
        mTitles!!.add(getString(R.string.recent_contact))
        mTitles!!.add(getString(R.string.all_contact))
        mTitles!!.add(getString(R.string.im_collection_title))
        mFragments = ArrayList()


        if (mTitles != null) {
            for (i in mTitles!!.indices) {
                when (i) {
                    0 -> {
                        recentContactRongFragment = RecentContactRongFragment()
                        mFragment = recentContactRongFragment!!
                        mFragments!!.add(mFragment)
                    }
                    1 -> {
                        mFragment = StaffAddressFragment()
                        mFragments!!.add(mFragment)
                    }
                    2 -> {
                        mFragment = ImCollectionFragment()
                        mFragments!!.add(mFragment)
                    }
                }
            }
        }
        recentContactRongFragment?.setData(message)
        if (mFragments != null && mTitles != null) {
            cAdapter = ViewPagerAdapter(childFragmentManager, mFragments!!, mTitles!!)
        }
        cAdapter?.notifyDataSetChanged()
        mTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabText = tab.text
                println(tabText)
                // 切换标签时收起软键盘
                val inputMethodManager =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager
                inputMethodManager.showSoftInput(
                    mTabLayout,
                    InputMethodManager.SHOW_FORCED
                )
                inputMethodManager.hideSoftInputFromWindow(mTabLayout?.windowToken, 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabText = tab.text
                println(tabText)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                val tabText = tab.text
                println(tabText)
            }
        })

        mViewPager?.adapter = cAdapter
        mViewPager?.offscreenPageLimit = 3
        mTabLayout?.setupWithViewPager(mViewPager)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        hasInitView = false
    }

    override fun setData(data: Any?) {
        if (data == null) return
        message = data as Message
        if (message!!.what == 10128
            || message!!.what == 10000
            || message!!.what == -1
        ) {
            recentContactRongFragment?.setData(message)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {//fragment可见
            refreshUnReadCount()
        }
    }

    /**
     * 刷新未读消息数目
     */
    private fun refreshUnReadCount() {
        val activity = activity as MainActivity?
        if (activity != null) {
            val listener = activity.unReadCountListener
            listener?.refreshUnReadCount()
        }
    }
}
