package com.telmero.mcop.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A vertical list whose own scrolling can be switched off (to scroll inside a parent). */
public class ScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean mCanVerticalScroll = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setmCanVerticalScroll(boolean canVerticalScroll) {
        mCanVerticalScroll = canVerticalScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return mCanVerticalScroll && super.canScrollVertically();
    }
}
