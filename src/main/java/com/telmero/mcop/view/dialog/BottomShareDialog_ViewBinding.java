/*
 * Binds a BottomShareDialog's four LinearLayout rows and its cancel TextView from a layout view.
 * unbind nulls those five fields and forgets the dialog. The constructor and unbind must list the
 * same fields, and unbind may run only once per instance.
 */
package com.telmero.mcop.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmero.mcop.R;

public final class BottomShareDialog_ViewBinding implements Unbinder {
  private BottomShareDialog target;

  @UiThread
  public BottomShareDialog_ViewBinding(BottomShareDialog target, View source) {
    this.target = target;

    // Each lookup is optional, so a layout lacking one of these ids leaves that field null and
    // dialog code has to check it before use.
    target.mLinearWechat = Utils.findOptionalViewAsType(source, R.id.linear_wechat, "field 'mLinearWechat'", LinearLayout.class);
    target.mLinearWechatFirents = Utils.findOptionalViewAsType(source, R.id.linear_wechat_firents, "field 'mLinearWechatFirents'", LinearLayout.class);
    target.mLinearQq = Utils.findOptionalViewAsType(source, R.id.linear_qq, "field 'mLinearQq'", LinearLayout.class);
    target.mTvCancel = Utils.findOptionalViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.linearCopy = Utils.findOptionalViewAsType(source, R.id.linear_copy, "field 'linearCopy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomShareDialog target = this.target;
    // A null target means unbind already ran; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearWechat = null;
    target.mLinearWechatFirents = null;
    target.mLinearQq = null;
    target.mTvCancel = null;
    target.linearCopy = null;
  }
}
