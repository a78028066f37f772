/*
 * Tiles two text lines over its bounds in staggered rows on a canvas rotated by mRotation. It uses
 * public fields that WaterMask.show fills in before the drawable is attached, and mText and mText2
 * must be non-null when draw runs.
 */
package com.telmero.libwidget.watermark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.telmero.libutils.ConvertUtils;
import com.telmero.mcop.utils.PixUtils;

public class WaterMaskDrawable4 extends Drawable {

    private TextPaint mPaint = new TextPaint();

    public String mText;
    public String mText2;
    public int mTextColor;
    public float mTextSize;
    public float mRotation;
    public float mMargin = 12;

    @Override
    public void draw(Canvas canvas) {
        int w = getBounds().right;
        int h = getBounds().bottom;
        // 对角线长度，旋转后仍可铺满
        int distance = (int) Math.sqrt((w * w + h * h));

        mPaint.setColor(mTextColor);
        // mTextSize is converted as dp here, while the second line's vertical offset converts it
        // as sp.
        mPaint.setTextSize(ConvertUtils.dpToPx(mTextSize));
        mPaint.setAntiAlias(true); // 抗锯齿

        // Horizontal pitch is the text width plus the margin, and columns step three pitches. With
        // pitch 150 and w 1080, even rows draw at -1080, -630, -180, 270 and 720, and odd rows
        // begin at -930.
        float width = mPaint.measureText(mText) + PixUtils.dp2px(mMargin);

        canvas.drawColor(Color.TRANSPARENT);
        canvas.save();
        canvas.rotate(mRotation);

        int i = 0;
        // Eight row steps down the diagonal, each step at least one pixel.
        int stepY = Math.max(1, distance / 8);
        // With a diagonal of 2577, stepY is 322 and rows land at 322 through 2576, eight in all; a
        // zero step would never advance.
        for (int positionY = stepY; positionY <= distance; positionY += stepY) {
            // 奇偶行错开排列
            for (float positionX = (-1 * w) + (i % 2) * (width); width > 0 && positionX < w; positionX += width * 3) {
                canvas.drawText(mText, positionX, positionY, mPaint);

                // The second line sits 10sp left of the first and mTextSize plus 3 sp below its
                // baseline.
                canvas.drawText(mText2, positionX - ConvertUtils.spToPx(10), positionY + ConvertUtils.spToPx(mTextSize + 3), mPaint);
            }
            i++;
        }

        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
