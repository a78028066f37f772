// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The conversation screen's title bar: a title and an optional icon on the right. */
public class TitleBar extends LinearLayout {
    private final TextView titleView;
    private final ImageView rightIcon;
    private boolean rightVisible;
    private boolean rightIconVisible = true;

    public TitleBar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rightIcon = new ImageView(context);
        rightIcon.setImageResource(android.R.drawable.ic_menu_more);
        addView(rightIcon);
        updateRight();
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightVisible(boolean visible) {
        rightVisible = visible;
        updateRight();
    }

    public void setRightIconDrawableVisibility(boolean visible) {
        rightIconVisible = visible;
        updateRight();
    }

    public void setOnRightIconClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    private void updateRight() {
        rightIcon.setVisibility(rightVisible && rightIconVisible ? VISIBLE : GONE);
    }
}
