/*
 * Paints one shared watermark drawable as a zigzag behind RecyclerView items, switching between
 * the left and right edges and lifting the whole pattern by the scroll offset the caller passes to
 * setScrollY.
 */
package com.telmero.libwidget.watermark;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.telmero.libutils.ConvertUtils;

public class IMContactDecoration extends RecyclerView.ItemDecoration {

    private WaterMarkDrawable3 mWaterMarkDrawable;

    /**
     * Subtracted from the first mark's top, so the caller must keep it in step with the list's
     * scroll.
     */
    private int mScrollY;

    public void setScrollY(int scrollY) {
        mScrollY = scrollY;
    }

    public IMContactDecoration(String text) {
        mWaterMarkDrawable = new WaterMarkDrawable3(text);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int top = ConvertUtils.dpToPx(20) - mScrollY;
        int right;
        // Bottom starts equal to top, so the first bounds span exactly the drawable's intrinsic
        // height.
        int bottom = top;

        // 至少绘制 10 个水印
        int size = 10;
        if (parent.getAdapter() != null) {
            size = parent.getAdapter().getItemCount();
            if (size < 10) {
                size = 10;
            }
        }

        // 水印左右交替排列
        for (int i = 0; i < size; i++) {
            if (i % 2 == 0) {
                right = ConvertUtils.dpToPx(20);
            } else {
                right = parent.getMeasuredWidth() - mWaterMarkDrawable.getIntrinsicWidth() - ConvertUtils.dpToPx(20);
            }
            mWaterMarkDrawable.setBounds(right, top,
                    parent.getMeasuredWidth(), bottom + mWaterMarkDrawable.getIntrinsicHeight());
            mWaterMarkDrawable.draw(canvas);

            // Gaps are 20dp after a left mark and 50dp after a right one: at density 1 with a
            // 30px-high mark, tops run 20, 70, 150, 200, each minus mScrollY.
            if (i % 2 == 0) {
                bottom = top + ConvertUtils.dpToPx(20) + mWaterMarkDrawable.getIntrinsicHeight();
            } else {
                bottom = top + ConvertUtils.dpToPx(50) + mWaterMarkDrawable.getIntrinsicHeight();
            }
            top = bottom;
        }
    }
}
