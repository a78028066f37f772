/*
 * Binds the single btUserShare button of a UserShareDialog from a layout view and nulls it again
 * on unbind. The lookup is optional, so the field stays null when the layout lacks that id.
 */
package com.telmero.mcop.view.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmero.mcop.R;

public final class UserShareDialog_ViewBinding implements Unbinder {
  private UserShareDialog target;

  @UiThread
  public UserShareDialog_ViewBinding(UserShareDialog target, View source) {
    this.target = target;

    target.btUserShare = Utils.findOptionalViewAsType(source, R.id.bt_user_share, "field 'btUserShare'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserShareDialog target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btUserShare = null;
  }
}
