/*
 * A seek bar that accepts a gesture only when it begins on the thumb. After that, the normal seek
 * bar code handles the drag.
 */
package com.telmero.mcop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/** A slider whose thumb must be dragged: a touch that does not start on the thumb is ignored. */
public class OnlyMoveSeekBar extends AppCompatSeekBar {

    public OnlyMoveSeekBar(Context context) {
        super(context);
    }

    public OnlyMoveSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlyMoveSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event is tested. Refusing it drops the whole gesture, while an accepted
        // drag may later leave the thumb.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Drawable thumb = getThumb();
            if (thumb == null) return false;
            Rect bounds = new Rect(thumb.getBounds());
            // Thumb bounds are in track coordinates, and shifting them by the padding minus the
            // thumb offset gives view coordinates. For example, padding 16 and offset 8 move the
            // box 8px right.
            bounds.offset(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            if (!bounds.contains((int) event.getX(), (int) event.getY())) return false;
        }
        return super.onTouchEvent(event);
    }
}
