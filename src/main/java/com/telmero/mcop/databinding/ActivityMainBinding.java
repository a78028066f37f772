/*
 * Binds the main activity layout to typed fields. Either inflate method builds the view tree and
 * passes it to bind. bind resolves each required child id in a fixed order and either builds the
 * holder or throws for the first id it cannot find. bind also accepts a tree inflated elsewhere if
 * its root is a ConstraintLayout, and all fields are set once in the private constructor.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmero.mcop.R;
import com.telmero.mcop.view.NoScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same cast root in rlMainLayout, so the two always refer
   * to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LottieAnimationView ltAnimationView;

  @NonNull
  public final ConstraintLayout rlMainLayout;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View vAi;

  @NonNull
  public final View vApp;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vUpdateCircle;

  @NonNull
  public final NoScrollViewPager vp;

  /**
   * Arguments are positional and several share a type, five TextViews and four Views, so swapping
   * two of them in the call from bind would compile yet bind the wrong views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout llBottom,
      @NonNull LottieAnimationView ltAnimationView, @NonNull ConstraintLayout rlMainLayout,
      @NonNull TextView tvContact, @NonNull TextView tvHome, @NonNull TextView tvMine,
      @NonNull TextView tvNew, @NonNull TextView tvNum, @NonNull View vAi, @NonNull View vApp,
      @NonNull View vBg, @NonNull View vUpdateCircle, @NonNull NoScrollViewPager vp) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.ltAnimationView = ltAnimationView;
    this.rlMainLayout = rlMainLayout;
    this.tvContact = tvContact;
    this.tvHome = tvHome;
    this.tvMine = tvMine;
    this.tvNew = tvNew;
    this.tvNum = tvNum;
    this.vAi = vAi;
    this.vApp = vApp;
    this.vBg = vBg;
    this.vUpdateCircle = vUpdateCircle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the new root rather than the parent,
    // and bind searches the right tree; parent only supplies layout params. A true attachToParent
    // needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its id and breaks out of this labelled block, so the code after it
    // runs only on failure and reports just the first missing id in lookup order.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, which is why the
      // root is cast below rather than looked up.
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, R.id.ll_bottom);
      if (llBottom == null) {
        id = R.id.ll_bottom;
        break missingId;
      }

      LottieAnimationView ltAnimationView = ViewBindings.findChildViewById(rootView, R.id.lt_animation_view);
      if (ltAnimationView == null) {
        id = R.id.lt_animation_view;
        break missingId;
      }

      // This cast runs after two lookups, so a tree lacking ll_bottom reports that id even if its
      // root is not a ConstraintLayout; otherwise a wrong root type fails here with a
      // ClassCastException.
      ConstraintLayout rlMainLayout = (ConstraintLayout) rootView;

      TextView tvContact = ViewBindings.findChildViewById(rootView, R.id.tv_contact);
      if (tvContact == null) {
        id = R.id.tv_contact;
        break missingId;
      }

      TextView tvHome = ViewBindings.findChildViewById(rootView, R.id.tv_home);
      if (tvHome == null) {
        id = R.id.tv_home;
        break missingId;
      }

      TextView tvMine = ViewBindings.findChildViewById(rootView, R.id.tv_mine);
      if (tvMine == null) {
        id = R.id.tv_mine;
        break missingId;
      }

      TextView tvNew = ViewBindings.findChildViewById(rootView, R.id.tv_new);
      if (tvNew == null) {
        id = R.id.tv_new;
        break missingId;
      }

      TextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tv_num);
      if (tvNum == null) {
        id = R.id.tv_num;
        break missingId;
      }

      View vAi = ViewBindings.findChildViewById(rootView, R.id.v_ai);
      if (vAi == null) {
        id = R.id.v_ai;
        break missingId;
      }

      View vApp = ViewBindings.findChildViewById(rootView, R.id.v_app);
      if (vApp == null) {
        id = R.id.v_app;
        break missingId;
      }

      View vBg = ViewBindings.findChildViewById(rootView, R.id.v_bg);
      if (vBg == null) {
        id = R.id.v_bg;
        break missingId;
      }

      View vUpdateCircle = ViewBindings.findChildViewById(rootView, R.id.v_update_circle);
      if (vUpdateCircle == null) {
        id = R.id.v_update_circle;
        break missingId;
      }

      NoScrollViewPager vp = ViewBindings.findChildViewById(rootView, R.id.vp);
      if (vp == null) {
        id = R.id.vp;
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, llBottom, ltAnimationView,
          rlMainLayout, tvContact, tvHome, tvMine, tvNew, tvNum, vAi, vApp, vBg, vUpdateCircle, vp);
    }
    // The numeric id becomes its resource name, of the form package:id/entry, so a missing tv_num
    // is reported by a name ending in id/tv_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
