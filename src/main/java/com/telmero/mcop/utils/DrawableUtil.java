/*
 * Wraps an EditText and turns taps on its left or right compound drawable into listener calls. The
 * constructor installs one touch listener on the view, which checks the tap position on finger-up
 * against each drawable's width.
 */
package com.telmero.mcop.utils;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 监听 EditText 左右 drawable 的点击
 */
public class DrawableUtil {

    /**
     * Index into getCompoundDrawables, whose array order is left, top, right, bottom, so 0 and 2
     * pick the side drawables.
     */
    private final int LEFT = 0;
    private final int RIGHT = 2;

    private OnDrawableListener listener;
    private EditText mView;
    /**
     * Only ACTION_UP is handled, and it is consumed only when it lands on a drawable, so ordinary
     * taps still reach the EditText.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (listener != null) {
                    Drawable drawableLeft = mView.getCompoundDrawables()[LEFT];
                    if (drawableLeft != null) {
                        // Hit test in view coordinates: a left drawable 48 px wide matches x from
                        // 0 to 48; the left drawable is checked first.
                        if (event.getX() <= drawableLeft.getBounds().width()) {
                            listener.onLeft(v, drawableLeft);
                            return true;
                        }
                    }
                    Drawable drawableRight = mView.getCompoundDrawables()[RIGHT];
                    if (drawableRight != null) {
                        // With a view 600 px wide and a right drawable 48 px wide, x of 552 or
                        // more counts as a right tap.
                        if (event.getX() >= mView.getWidth() - drawableRight.getBounds().width()) {
                            listener.onRight(v, drawableRight);
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    };

    public DrawableUtil(EditText view, OnDrawableListener listener) {
        mView = view;
        // Replaces any touch listener already on the view; the listener field is set afterwards,
        // but touches are only delivered later on the UI thread.
        mView.setOnTouchListener(mOnTouchListener);
        this.listener = listener;
    }

    public interface OnDrawableListener {
        void onLeft(View v, Drawable left);

        void onRight(View v, Drawable right);
    }
}
