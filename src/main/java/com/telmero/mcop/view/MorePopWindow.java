/*
 * A drop-down menu shown under an anchor view that dims its host activity while open. Each item
 * button closes the menu and then calls the listener. showPopupWindow lowers the window alpha
 * before showing, and the dismiss listener sets it back to 1, so the dimming is undone however the
 * menu closes.
 */
package com.telmero.mcop.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.telmero.mcop.R;

/**
 * The "+" menu of the chat list (layout main_popup_title_more): create a group or scan. While it
 * shows, the screen behind is dimmed to the given alpha.
 */
public class MorePopWindow extends PopupWindow {

    public interface OnPopWindowItemClickListener {
        void onCreateGroupClick();

        void onAddFriendClick();

        void onScanClick();

        void onStartChartClick();
    }

    private final Activity activity;

    public MorePopWindow(Activity activity, OnPopWindowItemClickListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.main_popup_title_more, null),
                activity.getResources().getDimensionPixelSize(R.dimen.seal_main_title_popup_width),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View content = getContentView();
        content.findViewById(R.id.btn_create_group).setOnClickListener(v -> {
            // Dismissing first runs the dismiss listener, so full brightness is back before the
            // listener acts.
            dismiss();
            listener.onCreateGroupClick();
        });
        content.findViewById(R.id.btn_scan).setOnClickListener(v -> {
            dismiss();
            listener.onScanClick();
        });
        setOnDismissListener(() -> setWindowAlpha(1f));
    }

    /** Shows the menu below anchor, shifted by xOffset/yOffset, and dims the screen to alpha. */
    public void showPopupWindow(View anchor, float alpha, int xOffset, int yOffset) {
        // With no anchor, or with the menu already open, nothing changes, so the alpha is lowered
        // only when a show follows.
        if (anchor == null || isShowing()) return;
        setWindowAlpha(alpha);
        showAsDropDown(anchor, xOffset, yOffset);
    }

    private void setWindowAlpha(float alpha) {
        // The alpha covers the whole activity window, e.g. 0.5 halves its opacity. The change
        // applies only once the attributes are set back.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
