/*
 * Exposes the item_contact_staffs2 layout as typed fields: two ImageViews, two TextViews and one
 * plain View under a ConstraintLayout root. Callers either inflate, which creates the tree and
 * forwards its root to bind, or call bind directly on an existing tree. bind fills the fields only
 * after every lookup succeeds, so a returned instance never has a null field.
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
 * The fields are public and final, so callers read the views directly but cannot replace them
 * after construction.
 */
@SuppressWarnings("UnusedDeclaration")
public final class ItemContactStaffs2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivContactAvatar;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvUserPosition;

  @NonNull
  public final View vStaffBg;

  private ItemContactStaffs2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCall,
      @NonNull ImageView ivContactAvatar, @NonNull TextView tvContactName,
      @NonNull TextView tvUserPosition, @NonNull View vStaffBg) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivContactAvatar = ivContactAvatar;
    this.tvContactName = tvContactName;
    this.tvUserPosition = tvUserPosition;
    this.vStaffBg = vStaffBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactStaffs2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactStaffs2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's root; the separate
    // addView below gives the same final tree.
    View root = inflater.inflate(R.layout.item_contact_staffs2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind inflates nothing; it only reads views already present under rootView, so two calls on one
   * tree give two holders over the same views.
   */
  @NonNull
  public static ItemContactStaffs2Binding bind(@NonNull View rootView) {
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

      // This is the one check that the item_contact_staff binding does not make, so a tree without
      // tv_user_position fails here.
      id = R.id.tv_user_position;
      TextView tvUserPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPosition == null) {
        break missingId;
      }

      id = R.id.v_staff_bg;
      View vStaffBg = ViewBindings.findChildViewById(rootView, id);
      if (vStaffBg == null) {
        break missingId;
      }

      return new ItemContactStaffs2Binding((ConstraintLayout) rootView, ivCall, ivContactAvatar,
          tvContactName, tvUserPosition, vStaffBg);
    }
    // The failed id is turned into its resource name, so a tree missing only tv_user_position
    // reports a name ending in id/tv_user_position rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
