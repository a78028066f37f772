/*
 * Binds the dialog_authentication2 layout. Five Guidelines, eight ImageViews, a nested
 * LinearLayout and two TextViews are looked up beneath a LinearLayout root and held in final
 * fields. bind checks them one at a time in declaration order, and the first lookup that returns
 * null stops binding. The exception then names that view's id. inflate only builds the tree and
 * delegates all lookups to bind.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class DialogAuthentication2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guidelineVerify1;

  @NonNull
  public final Guideline guidelineVerify2;

  @NonNull
  public final Guideline guidelineVerify3;

  @NonNull
  public final Guideline guidelineVerify4;

  @NonNull
  public final Guideline guidelineVerify5;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVerify1;

  @NonNull
  public final ImageView ivVerify2;

  @NonNull
  public final ImageView ivVerify3;

  @NonNull
  public final ImageView ivVerify4;

  @NonNull
  public final ImageView ivVerify5;

  @NonNull
  public final ImageView ivVerifySelect;

  @NonNull
  public final LinearLayout layoutAddForum;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Takes sixteen views plus the root, in the same order bind finds them. Swapping two arguments
   * of the same type would still compile but would tie the fields to the wrong views.
   */
  private DialogAuthentication2Binding(@NonNull LinearLayout rootView,
      @NonNull Guideline guidelineVerify1, @NonNull Guideline guidelineVerify2,
      @NonNull Guideline guidelineVerify3, @NonNull Guideline guidelineVerify4,
      @NonNull Guideline guidelineVerify5, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivVerify1, @NonNull ImageView ivVerify2, @NonNull ImageView ivVerify3,
      @NonNull ImageView ivVerify4, @NonNull ImageView ivVerify5, @NonNull ImageView ivVerifySelect,
      @NonNull LinearLayout layoutAddForum, @NonNull TextView tvErrorTips,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.guidelineVerify1 = guidelineVerify1;
    this.guidelineVerify2 = guidelineVerify2;
    this.guidelineVerify3 = guidelineVerify3;
    this.guidelineVerify4 = guidelineVerify4;
    this.guidelineVerify5 = guidelineVerify5;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivVerify1 = ivVerify1;
    this.ivVerify2 = ivVerify2;
    this.ivVerify3 = ivVerify3;
    this.ivVerify4 = ivVerify4;
    this.ivVerify5 = ivVerify5;
    this.ivVerifySelect = ivVerifySelect;
    this.layoutAddForum = layoutAddForum;
    this.tvErrorTips = tvErrorTips;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthentication2Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds the views with no parent and leaves them detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthentication2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand when asked. A true attachToParent with a
    // null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_authentication2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthentication2Binding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. After a break it still holds the failing id, so the
    // message names that view and not a later one.
    int id;
    missingId: {
      // Only the first missing view is reported. For example, if both guideline_verify3 and
      // iv_close were absent, the break at guideline_verify3 comes first, and only that name
      // reaches the exception.
      id = R.id.guideline_verify1;
      Guideline guidelineVerify1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerify1 == null) {
        break missingId;
      }

      id = R.id.guideline_verify2;
      Guideline guidelineVerify2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerify2 == null) {
        break missingId;
      }

      id = R.id.guideline_verify3;
      Guideline guidelineVerify3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerify3 == null) {
        break missingId;
      }

      id = R.id.guideline_verify4;
      Guideline guidelineVerify4 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerify4 == null) {
        break missingId;
      }

      id = R.id.guideline_verify5;
      Guideline guidelineVerify5 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerify5 == null) {
        break missingId;
      }

      // From here on, the assignment fixes each view's type. A view with a matching id but another
      // class throws ClassCastException instead of the missing-view error.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_verify1;
      ImageView ivVerify1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVerify1 == null) {
        break missingId;
      }

      id = R.id.iv_verify2;
      ImageView ivVerify2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVerify2 == null) {
        break missingId;
      }

      id = R.id.iv_verify3;
      ImageView ivVerify3 = ViewBindings.findChildViewById(rootView, id);
      if (ivVerify3 == null) {
        break missingId;
      }

      id = R.id.iv_verify4;
      ImageView ivVerify4 = ViewBindings.findChildViewById(rootView, id);
      if (ivVerify4 == null) {
        break missingId;
      }

      id = R.id.iv_verify5;
      ImageView ivVerify5 = ViewBindings.findChildViewById(rootView, id);
      if (ivVerify5 == null) {
        break missingId;
      }

      id = R.id.iv_verify_select;
      ImageView ivVerifySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifySelect == null) {
        break missingId;
      }

      id = R.id.layout_add_forum;
      // This view is found as a child by id, so it is a different view from the root. The other
      // authentication binding instead reuses its root for a field of this name.
      LinearLayout layoutAddForum = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddForum == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a non-LinearLayout root throws
      // ClassCastException here.
      return new DialogAuthentication2Binding((LinearLayout) rootView, guidelineVerify1,
          guidelineVerify2, guidelineVerify3, guidelineVerify4, guidelineVerify5, ivBg, ivClose,
          ivVerify1, ivVerify2, ivVerify3, ivVerify4, ivVerify5, ivVerifySelect, layoutAddForum,
          tvErrorTips, tvRefresh);
    }
    // getResourceName gives the full name, such as com.telmero.mcop:id/tv_refresh, used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
