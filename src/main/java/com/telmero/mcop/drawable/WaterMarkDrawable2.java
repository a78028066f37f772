/*
 * Draws four rotated copies of the text at the quarter points of the drawable's bounds, with the
 * second string drawn once beneath the top-right copy. Size comes from getBounds, so setBounds
 * must have been called first, and text and mText2 must be non-null before draw. The canvas is
 * saved before rotating and restored to that count at the end, so the rotation does not carry over
 * to later drawing on the same canvas.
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

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmero.libutils.ConvertUtils;

public class WaterMarkDrawable2 extends Drawable {
    private Activity context;
    private Paint paint;

    private String text;
    private int textColor;
    private float textSize;
    private float rotation;
    private String mText2;

    public void setContext(Activity context) {
        this.context = context;
    }

    public WaterMarkDrawable2() {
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
        // right and bottom serve as width and height, which matches the real size only when the
        // bounds start at 0,0.
        int measuredWidth = getBounds().right;
        int measuredHeight = getBounds().bottom;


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
        // Used only to centre mText2 horizontally under the top-right copy of the text.
        float textLength1 = paint.measureText(mText2);

        //获取文字宽高
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        int textWidth = rect.width();
        int textHeight = rect.height();

        Rect rect1 = new Rect();
        paint.getTextBounds(mText2, 0, mText2.length(), rect1);
        textWidth = rect1.width();


        //清除画布旧数据
        canvas.drawColor(Color.TRANSPARENT);
        //对画布进行旋转
        int saveCount = canvas.save();
        // Canvas.rotate turns by rotation degrees about the origin, not the centre, so large
        // angles can carry the corner copies outside the bounds.
        canvas.rotate(rotation);


            //  水印横着写

            int oneThirdOfTheWidth = measuredWidth / 4;
            int oneThirdOfTheHeight = measuredHeight / 4;

            // Each copy is centred on a quarter point. With bounds of 1080x1920 and text 200 px
            // wide, x1 = 270 - 100 = 170, x2 = 1080 - 270 - 100 = 710, y1 = 480 and y2 = 1440. The
            // y values are baselines.
            float x1 = oneThirdOfTheWidth - textLength / 2;
            float x2 = measuredWidth - oneThirdOfTheWidth - textLength / 2;
            float y1 = oneThirdOfTheHeight;
            float y2 = 3 * oneThirdOfTheHeight;

            canvas.drawText(text, x1, y1, paint);
            canvas.save();
            canvas.drawText(text, x2, y1, paint);
            canvas.save();
            canvas.drawText(text, x1, y2, paint);
            canvas.save();
            canvas.drawText(text, x2, y2, paint);
            canvas.drawText(text, x2, y1, paint);
            // Placed one text height plus 15 px below the top-right baseline and shifted left by
            // half the width difference, so it is centred under that copy.
            canvas.drawText(mText2, x2 - (textLength1 - textLength) / 2, y1 + textHeight + 15, paint);
            // The saves pile up and are all popped by restoring to the count taken before the
            // rotation.
            canvas.save();
            //恢复画布保存前状态
            canvas.restoreToCount(saveCount);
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
