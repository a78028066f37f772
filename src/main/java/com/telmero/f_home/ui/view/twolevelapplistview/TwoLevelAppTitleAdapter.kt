/*
 * Pager adapter that serves a caller-owned list of fragments by position, with optional titles for
 * the tab strip.
 */
package com.telmero.f_home.ui.view.twolevelapplistview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TwoLevelAppTitleAdapter(
    fm: FragmentManager?,
    private var mFragment: MutableList<Fragment>?,
    titles: MutableList<String>?
) :
    FragmentStatePagerAdapter(fm!!) {
    private var mTitles: MutableList<String>? = titles

    constructor(fm: FragmentManager?, fragments: MutableList<Fragment>?) : this(fm,fragments,null)

    fun getmTitles(): MutableList<String>? {
        return mTitles
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // With no titles, as after clear or with the two-argument constructor, every tab gets a
        // null title.
        return if (mTitles != null) mTitles!![position] else null
    }

    override fun getItem(position: Int): Fragment {
        return mFragment!![position]
    }

    override fun getCount(): Int {
        return mFragment!!.size
    }

    fun clear() {
        // This also empties the caller's list, since it is held by reference.
        mFragment?.clear()
        mTitles = null
        notifyDataSetChanged()
    }
}
