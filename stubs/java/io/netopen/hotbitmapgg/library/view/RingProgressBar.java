// Stand-in for RingProgressBar by HotBitmapGG (not served by any registry): only the members this app calls.
package io.netopen.hotbitmapgg.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring whose arc shows the progress, 0 to 100. */
public class RingProgressBar extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Ring colours and stroke width are fixed here, while RingProgressBar takes them from its
        // XML attributes.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x33, 0x99, 0xFF));
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}
