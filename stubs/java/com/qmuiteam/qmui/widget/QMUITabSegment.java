// Stand-in for QMUI 1.x QMUITabSegment (QMUI 1.x is not served; 2.x moved and changed it): only the members this app calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page title of a ViewPager's adapter, held in the first child. A tap
 * turns the pager; the current page's tab takes the selected colour and the indicator under it.
 */
public class QMUITabSegment extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    private final LinearLayout mTabs;
    private int mMode = MODE_FIXED;
    private int mNormalColor = Color.GRAY;
    private int mSelectedColor = Color.BLACK;
    private Drawable mIndicator;
    private boolean mIndicatorWidthAdjustContent = true;
    private ViewPager mViewPager;
    private int mSelected;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
        select(mSelected);
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        select(mSelected);
    }

    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
        mIndicatorWidthAdjustContent = adjustContent;
    }

    public void setIndicatorDrawable(Drawable drawable) {
        mIndicator = drawable;
        invalidate();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        if (viewPager != null) {
            // This stub only adds a page-change listener. It does not remove a listener added by
            // an earlier call, and it does not watch the adapter, so the tabs change only when
            // notifyDataChanged runs. QMUI instead drops the old listener and rebuilds the tabs
            // when the adapter's data changes.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            });
        }
        notifyDataChanged();
    }

    /** The tabs always take the adapter's page titles. */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        // In this stub useAdapterTitle is ignored, so the tabs take the adapter's page titles even
        // when it is false. QMUI then leaves the tabs for the caller to add.
        setupWithViewPager(viewPager);
    }

    /** Rebuilds the tabs from the pager adapter's page titles. */
    public void notifyDataChanged() {
        mTabs.removeAllViews();
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        if (adapter == null) return;
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            int index = i;
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(index));
            mTabs.addView(tab, mMode == MODE_FIXED ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        select(mViewPager.getCurrentItem());
    }

    private void select(int position) {
        mSelected = position;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(i == position ? mSelectedColor : mNormalColor);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabs.getChildAt(mSelected);
        if (mIndicator == null || !(tab instanceof TextView)) return;
        int left = mTabs.getLeft() + tab.getLeft(), right = mTabs.getLeft() + tab.getRight();
        if (mIndicatorWidthAdjustContent) {
            int text = (int) ((TextView) tab).getPaint().measureText(((TextView) tab).getText().toString());
            left += (tab.getWidth() - text) / 2;
            right = left + text;
        }
        int height = mIndicator.getIntrinsicHeight() > 0 ? mIndicator.getIntrinsicHeight() : (int) (2 * getResources().getDisplayMetrics().density);
        mIndicator.setBounds(left, getHeight() - height, right, getHeight());
        mIndicator.draw(canvas);
    }
}
