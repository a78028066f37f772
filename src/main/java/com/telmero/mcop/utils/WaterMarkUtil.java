/*
 * A shared instance stores watermark text, size and rotation, which chained setters update. show
 * builds a WaterMarkDrawable from those values and uses it twice on the activity's view with id
 * frame. It becomes that view's background, and also the background of a full-size FrameLayout
 * that is added as the view's last child, so it draws above the existing content.
 */
package com.telmero.mcop.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmero.libwidget.watermark.WaterMarkDrawable;
import com.telmero.mcop.R;

public class WaterMarkUtil {

    private static WaterMarkUtil sInstance;
    private String mText = "";
    private String mText2;
    private int mTextColor = 0xf4f4f4f4;
    private float mTextSize = 16;
    private float mRotation = -25;

    private WaterMarkUtil() {

    }

    public static WaterMarkUtil getInstance() {
        if (sInstance == null) {
            synchronized (WaterMarkUtil.class) {
                sInstance = new WaterMarkUtil();
            }
        }
        return sInstance;
    }

    public WaterMarkUtil setText(String watermark, String watermark2) {
        this.mText = watermark;
        this.mText2 = watermark2;
        // Every setter returns the shared instance, so calls chain, as in getInstance().setText(a,
        // b).show(activity).
        return sInstance;
    }

    public WaterMarkUtil setTextColor(int color) {
        this.mTextColor = color;
        return sInstance;
    }

    public WaterMarkUtil setTextSize(float sp) {
        this.mTextSize = sp;
        return sInstance;
    }

    public WaterMarkUtil setRotation(float rotation) {
        this.mRotation = rotation;
        return sInstance;
    }

    public void show(Activity activity) {
        // mText2 remains null until setText has been called.
        show(activity, mText, mText2);
    }

    public void show(Activity activity, final String text, String text2) {
        WaterMarkDrawable drawable = new WaterMarkDrawable();
        drawable.setText(text);
        drawable.setTextColor(activity.getResources().getColor(R.color.blue90ff));
        drawable.setTextSize(mTextSize);
        drawable.setmText2(text2);
        drawable.setRotation(mRotation);
        drawable.setContext(activity);

       // The current layout must contain a view with id frame that is a ViewGroup. Each call to
       // show adds another overlay child to it.
       ViewGroup frame = activity.findViewById(R.id.frame);
        frame.setBackground(drawable);

        // Match-parent in both directions makes the overlay cover the whole frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);


        FrameLayout overlay = new FrameLayout(activity);
        overlay.setLayoutParams(params);
        overlay.setBackground(drawable);

       frame.addView(overlay);
    }
}
