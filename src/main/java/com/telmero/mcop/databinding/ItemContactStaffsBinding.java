/*
 * Maps the item_contact_staffs layout onto a ConstraintLayout root and five typed children, one of
 * them a Material ShapeableImageView. inflate creates the tree and always routes it through bind.
 * bind checks the children in field order and either builds the holder or stops at the first
 * missing id with an exception that names it.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.telmero.mcop.R;

@SuppressWarnings("UnusedDeclaration")
public final class ItemContactStaffsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCall;

  /**
   * Typed as ShapeableImageView rather than ImageView, so callers can use its shape appearance
   * methods without a cast.
   */
  @NonNull
  public final ShapeableImageView ivContactAvatar;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvUserPosition;

  @NonNull
  public final View vStaffBg;

  private ItemContactStaffsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCall,
      @NonNull ShapeableImageView ivContactAvatar, @NonNull TextView tvContactName,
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
  public static ItemContactStaffsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactStaffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_staffs, parent, false);
    // Passing true with a null parent throws at addView, so callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactStaffsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_contact_avatar;
      // The generic lookup takes its type from this variable. A view with this id that is not a
      // ShapeableImageView throws ClassCastException at the assignment instead of giving null.
      ShapeableImageView ivContactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivContactAvatar == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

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

      // All five lookups have succeeded by this point; the cast still requires a ConstraintLayout
      // root element.
      return new ItemContactStaffsBinding((ConstraintLayout) rootView, ivCall, ivContactAvatar,
          tvContactName, tvUserPosition, vStaffBg);
    }
    // This line is reached only through a break, with id set to the lookup that failed. For
    // example, a missing v_staff_bg gives a name ending in id/v_staff_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
