/*
 * Binds the skeleton_item_menus layout, exposing four plain View children and the ConstraintLayout
 * root, which appears both as getRoot() and as layoutUser. bind checks iv_iconUrl, line_1,
 * tv_remark and user_setting_label in that order and throws naming the first absent one. inflate
 * only creates the root and delegates to bind.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class SkeletonItemMenusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ivIconUrl;

  @NonNull
  public final ConstraintLayout layoutUser;

  @NonNull
  public final View line1;

  @NonNull
  public final View tvRemark;

  @NonNull
  public final View userSettingLabel;

  private SkeletonItemMenusBinding(@NonNull ConstraintLayout rootView, @NonNull View ivIconUrl,
      @NonNull ConstraintLayout layoutUser, @NonNull View line1, @NonNull View tvRemark,
      @NonNull View userSettingLabel) {
    this.rootView = rootView;
    this.ivIconUrl = ivIconUrl;
    this.layoutUser = layoutUser;
    this.line1 = line1;
    this.tvRemark = tvRemark;
    this.userSettingLabel = userSettingLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemMenusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view as the layout root; addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.skeleton_item_menus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemMenusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_iconUrl;
      View ivIconUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivIconUrl == null) {
        break missingId;
      }

      // layoutUser is the root itself rather than a found child. This cast sits between lookups,
      // so a missing iv_iconUrl is reported first. A root that is not a ConstraintLayout but has
      // iv_iconUrl fails here with ClassCastException.
      ConstraintLayout layoutUser = (ConstraintLayout) rootView;

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      View tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Example: if line_1 and tv_remark exist but user_setting_label does not, id is left at
      // user_setting_label, and its resource name ends up in the exception.
      id = R.id.user_setting_label;
      View userSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (userSettingLabel == null) {
        break missingId;
      }

      return new SkeletonItemMenusBinding((ConstraintLayout) rootView, ivIconUrl, layoutUser, line1,
          tvRemark, userSettingLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
