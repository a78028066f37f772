/*
 * Single shared builder that holds watermark settings and, on show, copies them into a new
 * WaterMaskDrawable4 that becomes a view's background. Setters return the one instance for
 * chaining. mMargin is static and reset by getInstance, so call setMargin after getInstance for it
 * to last.
 */
package com.telmero.libwidget.watermark;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class WaterMask {

    private static WaterMask sInstance;
    private String mText = "";
    private String mText2 = "";
    private int mTextColor = 0xFF000000;
    private float mTextSize = 13;
    private float mRotation = -25;
    private static float mMargin = -1;

    private WaterMask() {
    }

    public static WaterMask getInstance() {
        if (sInstance == null) {
            synchronized (WaterMask.class) {
                sInstance = new WaterMask();
            }
        }
        // Each getInstance call clears any earlier margin, so the next setText or show picks one
        // again from the text length.
        mMargin = -1;
        return sInstance;
    }

    public WaterMask setText(@NonNull String text) {
        mText = text;
        // Automatic margin: text under 3 characters gets 25 and longer text gets 12. This happens
        // only while no margin has been set since getInstance.
        if (mMargin == -1) {
            if (text.length() < 3) {
                mMargin = 25f;
            } else {
                mMargin = 12f;
            }
        }
        return sInstance;
    }

    public WaterMask setTextColor(@ColorInt int textColor) {
        mTextColor = textColor;
        return sInstance;
    }

    public WaterMask setTextSize(float textSize) {
        mTextSize = textSize;
        return sInstance;
    }

    public WaterMask setRotation(float rotation) {
        mRotation = rotation;
        return sInstance;
    }

    public WaterMask setMargin(float margin) {
        mMargin = margin;
        return sInstance;
    }

    public void show(View dst) {
        show(dst, mText, mText2);
    }

    public void show(View dst, String text, String text2) {
        WaterMaskDrawable4 waterMaskDrawables = new WaterMaskDrawable4();
        if (mMargin == -1) {
            if (text.length() < 3) {
                mMargin = 25f;
            } else {
                mMargin = 12f;
            }
        }
        waterMaskDrawables.mText = text;
        waterMaskDrawables.mText2 = text2;
        waterMaskDrawables.mTextColor = mTextColor;
        waterMaskDrawables.mTextSize = mTextSize;
        waterMaskDrawables.mRotation = mRotation;
        waterMaskDrawables.mMargin = mMargin;

        dst.setBackground(waterMaskDrawables);
        //透明度
        dst.setAlpha(0.07f);
    }
}
