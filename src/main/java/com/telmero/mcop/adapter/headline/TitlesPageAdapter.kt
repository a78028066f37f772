/*
 * Feeds fragments and optional tab titles to a ViewPager through FragmentStatePagerAdapter. The
 * fragment list alone sets the page count, and titles are read by the same position.
 */
package com.telmero.mcop.adapter.headline

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * @title : TitlesPageAdapter
 * @projectName : MCOP
 * @description: ViewPager 适配器
 */
class TitlesPageAdapter(fm: FragmentManager?, private var mFragment: MutableList<Fragment>?, private var mTitles: MutableList<String>?) :
    FragmentStatePagerAdapter(fm!!) {
    /**
     * Without titles, getPageTitle returns null for every page.
     */
    constructor(fm: FragmentManager?, fragments: MutableList<Fragment>?) : this(fm, fragments, null)

    fun getmTitles(): MutableList<String>? {
        return mTitles
    }


    override fun getPageTitle(position: Int): CharSequence? {
        // When titles are set, they need an entry for every fragment position, or get throws.
        return mTitles?.get(position)
    }


    override fun getItem(position: Int): Fragment {
        return mFragment!![position]
    }

    override fun getCount(): Int {
        return mFragment!!.size
    }

    fun clear(){
        // Empties the caller's own list object, not a copy, then notifies so the pager rebuilds
        // with zero pages.
        mFragment?.clear()
        mTitles = null
        notifyDataSetChanged()
    }
}
