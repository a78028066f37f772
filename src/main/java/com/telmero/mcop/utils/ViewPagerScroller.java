/*
 * A Scroller that ignores any duration a caller passes to startScroll and runs each scroll for
 * mDuration milliseconds instead. That value is 5000 by default, and a constructor or setDuration
 * can change it.
 */
package com.telmero.mcop.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 滚动时长固定为mDuration的ViewPager滚动器
 */
public class ViewPagerScroller extends Scroller {
    private static final int DURATION_DEF = 5000;
    private int mDuration = DURATION_DEF;

    public ViewPagerScroller(Context context, Interpolator interpolator, int duration) {
        super(context, interpolator);
        mDuration = duration;
    }

    public ViewPagerScroller(Context context) {
        this(context, DURATION_DEF);
    }

    public ViewPagerScroller(Context context, int duration) {
        this(context, null, duration);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, DURATION_DEF);
    }


    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is discarded, so a ViewPager's own timing cannot shorten or
        // lengthen the scroll.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Routes through the five-argument overload so both entry points share the fixed duration.
        startScroll(startX, startY, dx, dy, mDuration);
    }

    /**
     * Takes effect on the next startScroll, because Scroller reads the duration when a scroll
     * starts.
     */
    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }
}
