/*
 * Gives typed access to the views of the item_menus layout: two ImageViews, five TextViews and a
 * plain View, all inside a LinearLayout root. The inflate overloads delegate to bind, which finds
 * the children in a fixed order and stops at the first missing one, reporting its resource name in
 * a NullPointerException. The layoutUser field differs from the rest because it is not looked up
 * at all. It is the root view itself, so layoutUser and getRoot return the same LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class ItemMenusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconUrl;

  /**
   * Always the same object as rootView, since bind assigns the root to it instead of searching for
   * a child.
   */
  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRedHint;

  @NonNull
  public final TextView tvRedPoint;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvUnreadNum;

  @NonNull
  public final ImageView userSettingLabel;

  private ItemMenusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIconUrl,
      @NonNull LinearLayout layoutUser, @NonNull View line1, @NonNull TextView tvName,
      @NonNull TextView tvRedHint, @NonNull TextView tvRedPoint, @NonNull TextView tvRemark,
      @NonNull TextView tvUnreadNum, @NonNull ImageView userSettingLabel) {
    this.rootView = rootView;
    this.ivIconUrl = ivIconUrl;
    this.layoutUser = layoutUser;
    this.line1 = line1;
    this.tvName = tvName;
    this.tvRedHint = tvRedHint;
    this.tvRedPoint = tvRedPoint;
    this.tvRemark = tvRemark;
    this.tvUnreadNum = tvUnreadNum;
    this.userSettingLabel = userSettingLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent-derived layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it; attaching happens through
    // addView when attachToParent is true, and with a null parent that call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_menus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is iv_iconUrl, line_1, tv_name, tv_red_hint, tv_red_point, tv_remark,
    // tv_unread_num and then user_setting_label; if the layout lacks both tv_name and tv_remark,
    // the exception names tv_name, because the block is left at the first failure while id still
    // holds that value.
    missingId: {
      id = R.id.iv_iconUrl;
      ImageView ivIconUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivIconUrl == null) {
        break missingId;
      }

      // No id is set and no search is made here, so layoutUser can never be the missing view; if
      // the root is not a LinearLayout, this cast throws ClassCastException after iv_iconUrl was
      // found and before line_1 is searched.
      LinearLayout layoutUser = (LinearLayout) rootView;

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_red_hint;
      TextView tvRedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedHint == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_unread_num;
      TextView tvUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadNum == null) {
        break missingId;
      }

      id = R.id.user_setting_label;
      ImageView userSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (userSettingLabel == null) {
        break missingId;
      }

      // rootView and layoutUser refer to the same view, so a visibility or padding change made
      // through either field shows on both.
      return new ItemMenusBinding((LinearLayout) rootView, ivIconUrl, layoutUser, line1, tvName,
          tvRedHint, tvRedPoint, tvRemark, tvUnreadNum, userSettingLabel);
    }
    // id can only be one of the seven ids searched above, since the root itself is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
