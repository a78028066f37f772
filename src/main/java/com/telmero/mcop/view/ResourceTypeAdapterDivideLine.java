/*
 * Reserves space under each row through item offsets and fills that space while the list draws.
 */
package com.telmero.mcop.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A one-pixel grey line under each item of a list. */
public class ResourceTypeAdapterDivideLine extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public ResourceTypeAdapterDivideLine() {
        paint.setColor(Color.LTGRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom gets the 1px, so rows sit one pixel apart and the line covers no row.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so the lines follow rows as they scroll and each
        // spans its row's own width.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
        }
    }
}
