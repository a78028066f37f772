/*
 * A ViewPager that checks a child view before taking a drag. Any visible RecyclerView with a
 * horizontal LinearLayoutManager (GridLayoutManager included) counts as scrollable, so the pager
 * leaves the drag to that list. This holds whatever the sign of dx and however far the list has
 * already scrolled. Every other view goes through ViewPager's own check.
 */
package com.telmero.mcop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

class CanScrollViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        // Hidden views never keep the drag, so the pager may page over them.
        if (v.visibility != VISIBLE) return false
        return if (v != this && v is RecyclerView) {
            if (v.getLayoutManager() is LinearLayoutManager) {
                val manager: LinearLayoutManager? =
                    v.getLayoutManager() as LinearLayoutManager?
                val orientation: Int
                if (manager != null) {
                    orientation = manager.orientation
                    if (orientation == RecyclerView.HORIZONTAL) {
                        return true
                    }
                }
            }
            // Vertical lists fall through to the normal descendant check with the same arguments.
            super.canScroll(v, checkV, dx, x, y)
        } else super.canScroll(v, checkV, dx, x, y)
    }
}
