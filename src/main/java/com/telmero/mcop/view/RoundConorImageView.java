/*
 * Clips the canvas to a rounded rectangle of the view's size before the image view paints. The
 * background is drawn before onDraw, so it stays square.
 */
package com.telmero.mcop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose picture is drawn with rounded corners (6dp). */
public class RoundConorImageView extends AppCompatImageView {
    private final Path path = new Path();

    public RoundConorImageView(Context context) {
        super(context);
    }

    public RoundConorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 6dp in pixels, e.g. 18px at density 3, worked out again on every draw.
        float r = 6 * getResources().getDisplayMetrics().density;
        path.reset();
        path.addRoundRect(0, 0, getWidth(), getHeight(), r, r, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
