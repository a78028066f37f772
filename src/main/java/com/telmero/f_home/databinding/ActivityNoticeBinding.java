/*
 * Wraps the activity_notice layout, a ConstraintLayout holding a QMUITabSegment, a
 * CanScrollViewPager and two plain views, in an object with one final field per child. Either
 * inflate overload inflates the layout and passes its root to bind, or callers can call bind on a
 * root that is already inflated. bind resolves every child by id and builds the object only when
 * all of them are found, so each public field is non-null for the life of the instance.
 */
package com.telmero.f_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.f_home.R;
import com.telmero.libcommon.view.CanScrollViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public final class ActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITabSegment tsNoticeTitle;

  @NonNull
  public final View vBack;

  @NonNull
  public final View vTopBg;

  @NonNull
  public final CanScrollViewPager vpNotice;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after every lookup has
   * succeeded.
   */
  private ActivityNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITabSegment tsNoticeTitle, @NonNull View vBack, @NonNull View vTopBg,
      @NonNull CanScrollViewPager vpNotice) {
    this.rootView = rootView;
    this.tsNoticeTitle = tsNoticeTitle;
    this.vBack = vBack;
    this.vTopBg = vTopBg;
    this.vpNotice = vpNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout parameters and attaching
    // is done by hand below; when attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ts_notice_title;
      QMUITabSegment tsNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tsNoticeTitle == null) {
        break missingId;
      }

      id = R.id.v_back;
      View vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      id = R.id.vp_notice;
      CanScrollViewPager vpNotice = ViewBindings.findChildViewById(rootView, id);
      if (vpNotice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new ActivityNoticeBinding((ConstraintLayout) rootView, tsNoticeTitle, vBack, vTopBg,
          vpNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
