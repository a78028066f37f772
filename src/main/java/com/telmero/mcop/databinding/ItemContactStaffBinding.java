/*
 * Wraps the item_contact_staff layout in a holder for its root and four child views. inflate
 * builds the tree and passes the root to bind. bind can also be used on a tree that is already
 * inflated. It looks up each child by id and either returns a holder whose fields are all non-null
 * or throws at the first child it cannot find.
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

@SuppressWarnings("UnusedDeclaration")
public final class ItemContactStaffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivContactAvatar;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final View vStaffBg;

  private ItemContactStaffBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCall,
      @NonNull ImageView ivContactAvatar, @NonNull TextView tvContactName,
      @NonNull View vStaffBg) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivContactAvatar = ivContactAvatar;
    this.tvContactName = tvContactName;
    this.vStaffBg = vStaffBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent without attaching it. This lets the parent supply
    // matching layout params, and the call still returns the layout's own root, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.item_contact_staff, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactStaffBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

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

      id = R.id.v_staff_bg;
      View vStaffBg = ViewBindings.findChildViewById(rootView, id);
      if (vStaffBg == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemContactStaffBinding((ConstraintLayout) rootView, ivCall, ivContactAvatar,
          tvContactName, vStaffBg);
    }
    // id still holds the lookup that failed, so the message names the first missing view in check
    // order. If iv_call is absent, the name ends in id/iv_call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
