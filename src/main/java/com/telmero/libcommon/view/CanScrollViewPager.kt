/*
 * A ViewPager that treats any visible RecyclerView child with a horizontal LinearLayoutManager as
 * able to scroll, so a swipe that starts on such a list moves the list, not the page; other
 * children get the stock check.
 */
package com.telmero.libcommon.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

class CanScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        // Hidden or gone children report no scroll, so the pager may take swipes over them.
        if (v.visibility != View.VISIBLE) {
            return false
        }

        // Horizontal lists consume the swipe themselves
        if (v !== this && v is RecyclerView) {
            val layoutManager = v.layoutManager
            // A horizontal GridLayoutManager also passes, being a LinearLayoutManager subclass.
            if (layoutManager is LinearLayoutManager) {
                if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                    return true
                }
            }
        }
        return super.canScroll(v, checkV, dx, x, y)
    }
}
