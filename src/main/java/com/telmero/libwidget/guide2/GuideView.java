/*
 * Builds a tutorial overlay in two stages. The Builder writes settings straight into one
 * GuideView. show then attaches that view to the activity's decor view and posts place, which
 * finds the hole's centre and radius, positions the hint and triggers a redraw. onDraw paints the
 * dim everywhere but the hole. Being clickable and full-size, the overlay takes taps meant for
 * views beneath it.
 */
package com.telmero.libwidget.guide2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * A dimmed overlay over the whole window with a round hole around a target view and a custom
 * view (the hint) placed above or below the target. A tap calls the click callback, or hides it.
 */
@SuppressLint("ViewConstructor")
public class GuideView extends RelativeLayout {

    public enum Direction { TOP, BOTTOM }

    public enum MyShape { CIRCULAR }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private int bgColor = 0xCC000000;
    private int offsetX;
    private int offsetY;
    private int radius;
    private OnClickCallback onClickCallback;
    /**
     * Hole centre x and y in overlay coordinates, then its radius; all are zero until place runs,
     * so nothing is cut out before then.
     */
    private final int[] hole = new int[3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private GuideView(Context context) {
        super(context);
        // A ViewGroup skips onDraw unless this is cleared, and the dim is painted there.
        setWillNotDraw(false);
        setOnClickListener(v -> {
            // With a callback set, a tap no longer hides the overlay; the callback must call hide
            // itself.
            if (onClickCallback != null) onClickCallback.onClickedGuideView();
            else hide();
        });
    }

    /** Adds the overlay to the window of the builder's activity once the target is laid out. */
    public void show() {
        Activity activity = activityOf(getContext());
        // A non-null parent means the overlay is already shown, so a second show adds nothing.
        if (activity == null || targetView == null || getParent() != null) return;
        ((FrameLayout) activity.getWindow().getDecorView()).addView(this,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Posted so place runs after the overlay's first layout, when its size and position are
        // known. A target not yet laid out has size 0, which gives no hole unless a radius was
        // set.
        post(this::place);
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    /** Centres the hole on the target and puts the hint above (TOP) or below (BOTTOM) it. */
    private void place() {
        int[] me = new int[2];
        int[] target = new int[2];
        getLocationInWindow(me);
        targetView.getLocationInWindow(target);
        int w = targetView.getWidth();
        int h = targetView.getHeight();
        hole[0] = target[0] - me[0] + w / 2;
        hole[1] = target[1] - me[1] + h / 2;
        // Example: a target at (100, 400) sized 200 by 80, an overlay at the window origin and no
        // radius set give centre (200, 440) and radius 100.
        hole[2] = radius > 0 ? radius : Math.max(w, h) / 2;
        if (customGuideView != null) {
            ViewGroup.LayoutParams given = customGuideView.getLayoutParams();
            LayoutParams lp = given instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) given)
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customGuideView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
            int cw = customGuideView.getMeasuredWidth();
            int ch = customGuideView.getMeasuredHeight();
            int left = hole[0] - cw / 2 + offsetX;
            // Centres the hint on the hole, then caps its left edge so the right edge stays inside
            // the overlay; the hint's own left margin acts as a floor. In the example, a 300-wide
            // hint on a 1080-wide overlay gets left 50.
            lp.leftMargin = Math.max(lp.leftMargin, Math.min(left, getWidth() - cw - lp.rightMargin));
            // BOTTOM puts the hint's top at the hole's lower edge, and TOP puts its bottom at the
            // upper edge. For a hint 120 high, the example gives 540 or 220 before offsetY.
            lp.topMargin = (direction == Direction.TOP ? hole[1] - hole[2] - ch : hole[1] + hole[2]) + offsetY;
            if (customGuideView.getParent() instanceof ViewGroup) ((ViewGroup) customGuideView.getParent()).removeView(customGuideView);
            addView(customGuideView, lp);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Even-odd fill leaves unpainted the area that both the rectangle and the circle cover,
        // which is the hole.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (hole[2] > 0) path.addCircle(hole[0], hole[1], hole[2], Path.Direction.CW);
        paint.setColor(bgColor);
        canvas.drawPath(path, paint);
    }

    private static Activity activityOf(Context context) {
        // Views often hold a themed wrapper around the activity, so the chain of base contexts is
        // walked; an application context gives null, and show then does nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        /** Only the circular hole is drawn. */
        public Builder setShape(MyShape shape) {
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgColor = color;
            return this;
        }

        public Builder setOffset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        public Builder setRadius(int radius) {
            // Zero or negative means the radius comes from the target: half its larger side.
            guideView.radius = radius;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
