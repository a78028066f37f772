/*
 * Binds the four views an AuthenticationDialog uses from a layout view: an
 * ImageAuthenticationView, an OnlyMoveSeekBar, and close and refresh images. unbind nulls those
 * fields and its own target reference again, and may run once.
 */
package com.telmero.mcop.view.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmero.mcop.R;
import com.telmero.mcop.view.ImageAuthenticationView;
import com.telmero.mcop.view.OnlyMoveSeekBar;

public final class AuthenticationDialog_ViewBinding implements Unbinder {
  private AuthenticationDialog target;

  @UiThread
  public AuthenticationDialog_ViewBinding(AuthenticationDialog target, View source) {
    this.target = target;

    // Optional lookups: an id missing from the layout leaves its field null rather than throwing.
    target.imageAuthenticationView = Utils.findOptionalViewAsType(source, R.id.iav_view, "field 'imageAuthenticationView'", ImageAuthenticationView.class);
    target.mSeekBar = Utils.findOptionalViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", OnlyMoveSeekBar.class);
    target.ivClose = Utils.findOptionalViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivRefresh = Utils.findOptionalViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationDialog target = this.target;
    // Throws on a repeat call, since the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's field list one for one.
    target.imageAuthenticationView = null;
    target.mSeekBar = null;
    target.ivClose = null;
    target.ivRefresh = null;
  }
}
