/*
 * Fills the view fields of an AuthenticationDialog2 from a layout view and clears them again. The
 * constructor looks up sixteen ids under source and writes each result into the matching field of
 * the target. Those are a seek bar, a close icon, five guidelines, five verify images, a
 * background image, a selection image and two text views. unbind then drops the target reference
 * and nulls the same sixteen fields, so the dialog stops holding those views. Each instance binds
 * once in its constructor and can be unbound once.
 */
package com.telmero.mcop.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmero.mcop.R;
import com.telmero.mcop.view.OnlyMoveSeekBar;

public final class AuthenticationDialog2_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private AuthenticationDialog2 target;

  @UiThread
  public AuthenticationDialog2_ViewBinding(AuthenticationDialog2 target, View source) {
    this.target = target;

    // Every lookup here is optional: an id absent from source leaves the field null instead of
    // failing. Dialog code must null-check any of these views its layout may omit. A view found
    // with the wrong class still raises an error.
    target.mSeekBar = Utils.findOptionalViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", OnlyMoveSeekBar.class);
    target.ivClose = Utils.findOptionalViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.guideline1 = Utils.findOptionalViewAsType(source, R.id.guideline_verify1, "field 'guideline1'", Guideline.class);
    target.guideline2 = Utils.findOptionalViewAsType(source, R.id.guideline_verify2, "field 'guideline2'", Guideline.class);
    target.guideline3 = Utils.findOptionalViewAsType(source, R.id.guideline_verify3, "field 'guideline3'", Guideline.class);
    target.guideline4 = Utils.findOptionalViewAsType(source, R.id.guideline_verify4, "field 'guideline4'", Guideline.class);
    target.guideline5 = Utils.findOptionalViewAsType(source, R.id.guideline_verify5, "field 'guideline5'", Guideline.class);
    target.ivVerify1 = Utils.findOptionalViewAsType(source, R.id.iv_verify1, "field 'ivVerify1'", ImageView.class);
    target.ivVerify2 = Utils.findOptionalViewAsType(source, R.id.iv_verify2, "field 'ivVerify2'", ImageView.class);
    target.ivVerify3 = Utils.findOptionalViewAsType(source, R.id.iv_verify3, "field 'ivVerify3'", ImageView.class);
    target.ivVerify4 = Utils.findOptionalViewAsType(source, R.id.iv_verify4, "field 'ivVerify4'", ImageView.class);
    target.ivVerify5 = Utils.findOptionalViewAsType(source, R.id.iv_verify5, "field 'ivVerify5'", ImageView.class);
    target.ivBg = Utils.findOptionalViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivVerifySelect = Utils.findOptionalViewAsType(source, R.id.iv_verify_select, "field 'ivVerifySelect'", ImageView.class);
    target.tvErrorTips = Utils.findOptionalViewAsType(source, R.id.tv_error_tips, "field 'tvErrorTips'", TextView.class);
    target.tvRefresh = Utils.findOptionalViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationDialog2 target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set; a view added to one list has to be added to
    // the other, or it stays referenced after unbind.
    target.mSeekBar = null;
    target.ivClose = null;
    target.guideline1 = null;
    target.guideline2 = null;
    target.guideline3 = null;
    target.guideline4 = null;
    target.guideline5 = null;
    target.ivVerify1 = null;
    target.ivVerify2 = null;
    target.ivVerify3 = null;
    target.ivVerify4 = null;
    target.ivVerify5 = null;
    target.ivBg = null;
    target.ivVerifySelect = null;
    target.tvErrorTips = null;
    target.tvRefresh = null;
  }
}
