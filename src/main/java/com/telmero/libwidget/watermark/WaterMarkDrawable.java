/*
 * Tiles two lines of text over the whole physical screen, sized from the Activity's real display
 * metrics rather than the drawable's bounds. Setters hold the text, its color, its size in sp and
 * a second line, and draw reads them on every call. So context, text and mText2 must all be set
 * and non-null before the first draw. Each second line is centred under its first line.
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
import android.util.DisplayMetrics;

import com.telmero.libutils.ConvertUtils;

public class WaterMarkDrawable extends Drawable {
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

        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;
        // 屏幕对角线长度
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

        canvas.drawColor(Color.TRANSPARENT);

        int stepX = (int) (w / 4);
        int stepY = (int) (h / 4);

        int i = 0;
        float margin = 1; // 奇偶行错开的系数
        // Rows sit at thirds of the diagonal: for 2577 the step is 859, giving rows at 859, 1718
        // and 2577, the last kept because the test is inclusive.
        for (int positionY = distance / 3; positionY <= distance; positionY += distance / 3) {
            // Columns start one screen width to the left and step four text widths, and odd rows
            // start one text width later. With w 1080 and text width 100, even rows draw at -1080,
            // -680, -280, 120, 520 and 920. The width check stops empty text from looping without
            // advancing.
            for (float positionX = (-1 * w) + (i % 2) * (margin * textWidth); textWidth > 0 && positionX < w; positionX = positionX + 4 * (textWidth)) {

                canvas.drawText(text, positionX, positionY, paint);

                // Shifts the second line left by half the width difference so it is centred under
                // the first; its baseline sits the first text's bound height plus 15px lower.
                float x = (textWidth2 - textWidth) / 2;
                canvas.drawText(mText2, positionX - x, positionY + textHeight + 15, paint);
            }
            i++;
        }

        canvas.save();
        canvas.restore();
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
