/*
 * Binds the view_notice_center layout to typed fields: a QMUITabSegment, a TextView, two plain
 * Views and a CanScrollViewPager found under a ConstraintLayout root. Each inflate overload
 * creates the root from the layout and hands it to bind. bind looks up each child in a fixed order
 * and returns the binding only when all five exist. The first absent id ends the search and is
 * reported by name in a NullPointerException.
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

public final class ViewNoticeCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITabSegment tsNoticeTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vLine;

  @NonNull
  public final CanScrollViewPager vpNotice;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ViewNoticeCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITabSegment tsNoticeTitle, @NonNull TextView tvMore, @NonNull View vBg,
      @NonNull View vLine, @NonNull CanScrollViewPager vpNotice) {
    this.rootView = rootView;
    this.tsNoticeTitle = tsNoticeTitle;
    this.tvMore = tvMore;
    this.vBg = vBg;
    this.vLine = vLine;
    this.vpNotice = vpNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoticeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoticeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the root's layout_ attributes become
    // layout params without adding it. The caller adds getRoot itself.
    View root = inflater.inflate(R.layout.view_notice_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoticeCenterBinding bind(@NonNull View rootView) {
    // The first missing child breaks out to the error below with its id.
    int id;
    missingId: {
      // This check order decides which id is named when several children are missing. If tv_more
      // and v_line are both absent, only tv_more is reported.
      id = R.id.ts_notice_title;
      QMUITabSegment tsNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tsNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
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

      id = R.id.vp_notice;
      CanScrollViewPager vpNotice = ViewBindings.findChildViewById(rootView, id);
      if (vpNotice == null) {
        break missingId;
      }

      return new ViewNoticeCenterBinding((ConstraintLayout) rootView, tsNoticeTitle, tvMore, vBg,
          vLine, vpNotice);
    }
    // id still holds the value set just before the failing lookup, so the name matches the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
