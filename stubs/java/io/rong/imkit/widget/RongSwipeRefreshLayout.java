// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The kit's pull-to-refresh holder in the app's forward picker layout: the stand-in has nothing to pull. */
public class RongSwipeRefreshLayout extends FrameLayout {
    public RongSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
