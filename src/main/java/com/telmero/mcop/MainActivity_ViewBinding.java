/*
 * Connects MainActivity's fields to the views in its layout and later releases them. The
 * one-argument constructor searches the window's decor view, and the two-argument constructor
 * fills each field from the given root at once. unbind() reverses this once by clearing every
 * field it set.
 */
package com.telmero.mcop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telmero.mcop.view.NoScrollViewPager;

public final class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The activity's content view must already be set, since every lookup runs immediately against
   * the decor view.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The view under vp must be a NoScrollViewPager and the one under lt_animation_view a
    // LottieAnimationView; a view of another type under either id makes construction throw.
    target.vp = Utils.findOptionalViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    // v_bg, vApp, vAi and vUpdateCircle use plain findViewById, so there is no type check, and the
    // field is null when the id is absent.
    target.v_bg = source.findViewById(R.id.v_bg);
    target.tvHome = Utils.findOptionalViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.tvNew = Utils.findOptionalViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.vApp = source.findViewById(R.id.v_app);
    target.tvContact = Utils.findOptionalViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.vAi = source.findViewById(R.id.v_ai);
    target.tvMine = Utils.findOptionalViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.tvNum = Utils.findOptionalViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.vUpdateCircle = source.findViewById(R.id.v_update_circle);
    target.ltAnimationView = Utils.findOptionalViewAsType(source, R.id.lt_animation_view, "field 'ltAnimationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.v_bg = null;
    target.tvHome = null;
    target.tvNew = null;
    target.vApp = null;
    target.tvContact = null;
    target.vAi = null;
    target.tvMine = null;
    target.tvNum = null;
    target.vUpdateCircle = null;
    target.ltAnimationView = null;
  }
}
