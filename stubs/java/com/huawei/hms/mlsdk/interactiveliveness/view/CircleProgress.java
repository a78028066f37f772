// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.mlsdk.interactiveliveness.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring filled to value percent. */
public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int value;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(0xFF007DFF);
    }

    public int getValue() { return value; }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        canvas.drawArc(new RectF(4, 4, getWidth() - 4, getHeight() - 4), -90, 360f * value / 100, false, paint);
    }
}
