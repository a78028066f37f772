// Stand-in for SuperTextView (com.github.lygttpod, JitPack; not served by any registry): only the members this app calls.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** A title bar: back icon on the left, a centred title, a text and an icon on the right. */
public class SuperTextView extends RelativeLayout {
    private final ImageView leftIconIV;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private final ImageView rightIconIV;

    public interface OnLeftImageViewClickListener {
        void onClickListener(ImageView imageView);
    }

    public interface OnRightImageViewClickListener {
        void onClickListener(ImageView imageView);
    }

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        // Reads none of its own XML attributes, unlike the library, which takes texts, icons and
        // colours from them; here the left icon is always the platform revert icon and the right
        // icon starts empty.
        super(context, attrs);
        leftIconIV = new ImageView(context);
        leftIconIV.setImageResource(android.R.drawable.ic_menu_revert);
        centerTextView = new TextView(context);
        rightTextView = new TextView(context);
        rightIconIV = new ImageView(context);
        addChild(leftIconIV, ALIGN_PARENT_START);
        addChild(centerTextView, CENTER_IN_PARENT);
        addChild(rightTextView, ALIGN_PARENT_END);
        addChild(rightIconIV, ALIGN_PARENT_END);
    }

    private void addChild(android.view.View child, int rule) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        lp.addRule(CENTER_VERTICAL);
        if (child instanceof TextView) ((TextView) child).setGravity(Gravity.CENTER);
        addView(child, lp);
    }

    public ImageView getLeftIconIV() {
        return leftIconIV;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public String getCenterString() {
        return centerTextView.getText().toString();
    }

    public void setCenterString(String text) {
        centerTextView.setText(text);
    }

    public void setRightString(String text) {
        rightTextView.setText(text);
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setLeftImageViewClickListener(OnLeftImageViewClickListener listener) {
        leftIconIV.setOnClickListener(v -> listener.onClickListener(leftIconIV));
    }

    public void setRightImageViewClickListener(OnRightImageViewClickListener listener) {
        rightIconIV.setOnClickListener(v -> listener.onClickListener(rightIconIV));
    }
}
