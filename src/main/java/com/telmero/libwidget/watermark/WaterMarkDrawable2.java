/*
 * Draws the first text line at the centre of each quadrant of its bounds on a canvas rotated by
 * the rotation setting, plus the second line centred under the top-right copy. Width and height
 * come from the bounds' right and bottom, which equal the real size only when the bounds start at
 * 0,0. Text and mText2 must be non-null before draw, and the text size is in sp.
 */
package com.telmero.libwidget.watermark;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.telmero.libutils.ConvertUtils;

public class WaterMarkDrawable2 extends Drawable {
    private Paint paint = new Paint();


    private Activity context;

    public void setContext(Activity context) {
        this.context = context;
    }

    private String text;
    private String mText2;

    public void setmText2(String text) {
        mText2 = text;
    }

    private int textColor;

    private float textSize;

    private float rotation;

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public void draw(Canvas canvas) {

        int w = getBounds().right;
        int h = getBounds().bottom;
        int distance = (int) Math.sqrt((w * w + h * h));

        paint.setColor(textColor); // 设置颜色
        paint.setTextSize(ConvertUtils.spToPx(textSize));
        paint.setAntiAlias(true); // 抗锯齿

        /**
         * 得到text的宽和高
         */
        float textWidth = paint.measureText(text);
        float textWidth2 = paint.measureText(mText2);
        float textHeight = 0;

        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        textHeight = rect.height(); // 文字高

        Rect rect2 = new Rect();
        paint.getTextBounds(mText2, 0, mText2.length(), rect2);

        /**
         * 旋转画布
         */
        canvas.drawColor(Color.TRANSPARENT);
        int saveCount = canvas.save();
        // Rotation is in degrees about the canvas origin, not the drawable's centre, so a non-zero
        // value swings the quadrant points around the top-left corner.
        canvas.rotate(rotation);

        // 水印放在四个象限的中心
        float stepX = w / 4;
        float stepY = h / 4;

        canvas.drawText(text, stepX - textWidth / 2, stepY, paint);
        canvas.save();

        canvas.drawText(text, w - stepX - textWidth / 2, stepY, paint);
        canvas.save();

        canvas.drawText(text, stepX - textWidth / 2, 3 * stepY, paint);
        canvas.save();

        canvas.drawText(text, w - stepX - textWidth / 2, 3 * stepY, paint);

        {
            canvas.drawText(text, w - stepX - textWidth / 2, stepY, paint);

            // Half the width difference moves the second line left so it is centred under the
            // top-right copy, 15px below the first line's bound height.
            float x = (textWidth2 - textWidth) / 2;
            canvas.drawText(mText2, w - stepX - textWidth / 2 - x, stepY + textHeight + 15, paint);
        }

        canvas.save();
        // Restores the canvas to its state before the rotation and also drops the later save
        // calls, so drawing after this is unrotated.
        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }
}
