/*
 * Draws a tiled watermark of two stacked strings across the whole physical screen, not across the
 * drawable's bounds. Callers configure it through the setters, and setContext, setText and
 * setmText2 need non-null values before the first draw, because draw reads the display size from
 * the activity and measures both strings. Rows are spaced a third of the screen diagonal apart.
 * Each row repeats the pair at a fixed stride, and alternate rows are shifted. setAlpha and
 * setColorFilter leave the drawing unchanged, and getOpacity reports TRANSLUCENT.
 */
package com.telmero.mcop.drawable;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmero.libutils.ConvertUtils;

public class WaterMarkDrawable extends Drawable {

    private Activity context;
    private Paint paint;

    private String text;
    private int textColor;
    /**
     * draw converts this value with ConvertUtils.spToPx on every call, so store the unconverted
     * size here.
     */
    private float textSize;
    private float rotation;
    private String mText2;

    public void setContext(Activity context) {
        this.context = context;
    }

    public WaterMarkDrawable() {
        paint = new Paint();
    }

    public void setmText2(String mText2) {
        this.mText2 = mText2;
    }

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
    public void draw(@NonNull Canvas canvas) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics cover the full display including system bar areas, and they are read on
        // every draw, so a change in display size is picked up without reconfiguring. A null
        // context fails here.
        context.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        //屏幕宽度
        int measuredWidth = metrics.widthPixels;
        //屏幕高度
        int measuredHeight = metrics.heightPixels;

        //斜边长度
        int maxLength = (int) Math.sqrt(measuredWidth * measuredWidth + measuredHeight * measuredHeight);
        //设置画笔颜色
        paint.setColor(textColor);
        //设置字体大小
        paint.setTextSize(ConvertUtils.spToPx(textSize));
        //设置画笔抗锯齿
        paint.setAntiAlias(true);

        //根据文字长度,计算画布上可以写多少列
        float textLength = paint.measureText(text);
        // Width of the second string, used below to centre it under the first. If text is 200 px
        // wide and mText2 is 300 px, each second line starts 50 px left of its first line.
        float textLength1 = paint.measureText(mText2);

        //获取文字高度
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // Only the first string's bounding height is used. It sets the vertical gap, so the second
        // line's baseline sits that height plus 15 px below the first.
        int textHeight = rect.height();
        Rect rect1 = new Rect();
        paint.getTextBounds(mText2, 0, mText2.length(), rect1);


        //清除画布旧数据
        canvas.drawColor(Color.TRANSPARENT);


            int oneThirdOfTheWidth = measuredWidth / 4;
            int oneThirdOfTheHeight = measuredHeight / 4;

            // count numbers the rows so that odd rows start one text width further right. Rows sit
            // at multiples of a third of the diagonal. A 1080x1920 screen gives a diagonal of
            // 2202, so rows fall at y 734, 1468 and 2202, with count 0, 1 and 2.
            int count = 0;
            // 循环行
            for (int y = maxLength / 3; y <= maxLength; y += maxLength / 3, count++) {
                // 交错列：
                for (float x = -measuredWidth + (count % 2) * textLength; textLength > 0 && x < measuredWidth; x += 4 * textLength) {
                    // Columns start one screen width left of zero and step four text widths, so
                    // rows cover the screen even when shifted; an empty text gives zero width and
                    // no columns are drawn.
                    canvas.drawText(text, x, y, paint);
                    // Shifting left by half the width difference centres mText2 under the text
                    // drawn at the same x.
                    canvas.drawText(mText2, x-(textLength1 - textLength) / 2, y + textHeight + 15, paint);
                }

            }

        canvas.save();
        //恢复画布保存前状态
        canvas.restore();
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT tells the framework that pixels under the watermark stay visible.
        return PixelFormat.TRANSLUCENT;
    }
}
