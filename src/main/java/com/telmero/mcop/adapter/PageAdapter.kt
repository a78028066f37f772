/*
 * Backs a ViewPager with the caller's mutable fragment list, storing that list reference so that
 * add, insert, remove and clear edit it directly and then call notifyDataSetChanged.
 * getItemPosition reports each fragment's current index, or POSITION_NONE once it is gone, so the
 * pager can drop removed pages and re-place shifted ones after each change. Removal also takes the
 * fragment out of the FragmentManager with a synchronous transaction before the pager is notified.
 * The superclass flag lets only the current page reach the resumed state.
 */
package com.telmero.mcop.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PageAdapter : FragmentStatePagerAdapter {
    private var mFragment: MutableList<Fragment>? = null
    private var mTitles: Array<String>? = null
    private var mFragmentPositionMap = SparseArray<String>()
    private var mFragmentPositionMapAfterUpdate = SparseArray<String>()
    private var mFragmentManager: FragmentManager? = null


    /**
     * Built this way there are no titles, so getPageTitle returns null for every position.
     */
    constructor(
        fm: FragmentManager,
        fragments: MutableList<Fragment>
    ) : super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        mFragment = fragments
        mFragmentManager = fm
    }


    constructor(
        fm: FragmentManager,
        fragments: MutableList<Fragment>,
        titles: Array<String>
    ) : super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        mFragment = fragments
        mTitles = titles
        mFragmentManager = fm

    }

    fun getmTitles(): Array<String>? {
        return mTitles
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles are indexed by page position, so the array must be at least as long as the
        // fragment list or this throws.
        return if (mTitles != null) mTitles!![position] else null
    }

    override fun getItem(position: Int): Fragment {
        return mFragment!![position]
    }


    fun removeFragment(fragment: Fragment) {
        mFragment?.remove(fragment)
        // commitNow runs the removal immediately, so the fragment is detached before
        // notifyDataSetChanged makes the pager re-query positions.
        removeFragmentInternal(fragment)
        notifyItemChanged()
    }

    fun addFragment(fragment: Fragment) {
        mFragment!!.add(fragment)
        notifyItemChanged()
    }

    fun insertFragment(position: Int, fragment: Fragment) {
        // position must lie in 0..size; inserting X at 0 into [A, B] gives [X, A, B], and
        // getItemPosition then reports 1 for A, so the pager moves it.
        mFragment!!.add(position, fragment)
        notifyItemChanged()
    }

    /**
     * Remove a fragment internally
     *
     * @param fragment to be removed
     */
    private fun removeFragmentInternal(fragment: Fragment) {
        val fragmentTransaction = mFragmentManager!!.beginTransaction()
        fragmentTransaction.remove(fragment)
        fragmentTransaction.commitNow()
    }

    /**
     * Notifies that the fragment list has changed
     */
    private fun notifyItemChanged() {
        notifyDataSetChanged()
    }

    override fun getItemPosition(obj: Any): Int {
        // Reports the fragment's current index in the list, or POSITION_NONE once it is gone, so
        // the pager re-resolves existing pages after notifyDataSetChanged.
        val index = mFragment?.indexOf(obj) ?: -1
        return if (index >= 0) index else POSITION_NONE
    }

    override fun getCount(): Int {
        return mFragment!!.size
    }

    /**
     * Empties the shared list, which the caller also sees, and drops the titles; getCount then
     * returns 0.
     */
    fun clear() {
        if (mFragment != null) mFragment?.clear()
        mTitles = null
        notifyDataSetChanged()
    }


}
