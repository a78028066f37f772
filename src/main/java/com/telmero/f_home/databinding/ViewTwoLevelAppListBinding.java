/*
 * Binds the view_two_level_app_list layout, exposing a QMUITabSegment, an expand TextView, two
 * plain Views and a CanScrollViewPager held under a ConstraintLayout root. The inflate overloads
 * produce the root and pass it to bind, which resolves children in declaration order. bind returns
 * a binding only when every id is found. When one is missing, the search stops there and a
 * NullPointerException carries that id's resource name.
 */
package com.telmero.f_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.f_home.R;
import com.telmero.libcommon.view.CanScrollViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public final class ViewTwoLevelAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITabSegment tsAppTitle;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vLine;

  @NonNull
  public final CanScrollViewPager vpApp;

  /**
   * Only bind calls this, so the NonNull fields are guaranteed by the lookups that precede it.
   */
  private ViewTwoLevelAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITabSegment tsAppTitle, @NonNull TextView tvExpand, @NonNull View vBg,
      @NonNull View vLine, @NonNull CanScrollViewPager vpApp) {
    this.rootView = rootView;
    this.tsAppTitle = tsAppTitle;
    this.tvExpand = tvExpand;
    this.vBg = vBg;
    this.vLine = vLine;
    this.vpApp = vpApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTwoLevelAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTwoLevelAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflation from attaching. attaching happens only through the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_two_level_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTwoLevelAppListBinding bind(@NonNull View rootView) {
    // The first missing child breaks out to the error below with its id.
    int id;
    missingId: {
      // The lookup order sets which id the exception reports. With ts_app_title present but
      // tv_expand and vp_app absent, tv_expand is named.
      id = R.id.ts_app_title;
      QMUITabSegment tsAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tsAppTitle == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vp_app;
      CanScrollViewPager vpApp = ViewBindings.findChildViewById(rootView, id);
      if (vpApp == null) {
        break missingId;
      }

      // The cast assumes the inflated layout's root is a ConstraintLayout. A different root passed
      // to bind throws ClassCastException here.
      return new ViewTwoLevelAppListBinding((ConstraintLayout) rootView, tsAppTitle, tvExpand, vBg,
          vLine, vpApp);
    }
    // getResourceName yields a package:type/entry string that identifies the missing child in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
