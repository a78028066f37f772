/*
 * Wraps item_friend_apply as a ConstraintLayout root with one ImageView, three TextViews and one
 * plain View. inflate produces the tree and delegates to bind. bind checks ivContactAvatar,
 * tvContactName, tvPass, tvRemark and vStaffBg in that order and returns a holder only when all
 * five are present; otherwise it throws, naming the first one missing.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

/**
 * Every instance comes from bind through the private constructor, so each public field stays
 * non-null for the holder's lifetime.
 */
@SuppressWarnings("UnusedDeclaration")
public final class ItemFriendApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContactAvatar;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final View vStaffBg;

  private ItemFriendApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivContactAvatar, @NonNull TextView tvContactName,
      @NonNull TextView tvPass, @NonNull TextView tvRemark, @NonNull View vStaffBg) {
    this.rootView = rootView;
    this.ivContactAvatar = ivContactAvatar;
    this.tvContactName = tvContactName;
    this.tvPass = tvPass;
    this.tvRemark = tvRemark;
    this.vStaffBg = vStaffBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the layout params. The view is attached below only when asked,
    // so the returned root is the layout's own.
    View root = inflater.inflate(R.layout.item_friend_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendApplyBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Unlike the contact staff layouts, this one has no iv_call, so its checks begin at the
    // avatar.
    missingId: {
      id = R.id.iv_contact_avatar;
      ImageView ivContactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivContactAvatar == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      TextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.v_staff_bg;
      View vStaffBg = ViewBindings.findChildViewById(rootView, id);
      if (vStaffBg == null) {
        break missingId;
      }

      // Even after all five lookups succeed, a root of another type throws ClassCastException at
      // this cast.
      return new ItemFriendApplyBinding((ConstraintLayout) rootView, ivContactAvatar,
          tvContactName, tvPass, tvRemark, vStaffBg);
    }
    // Suppose tv_pass and tv_remark are both absent: the error reports tv_pass. The break happens
    // at the first failed check, and id is not reassigned after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
