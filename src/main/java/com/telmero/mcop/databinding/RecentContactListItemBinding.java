/*
 * Binds one recent_contact_list_item row: a LinearLayout root with a RelativeLayout detail area,
 * two ImageViews and three TextViews, each exposed as a final field. inflate builds the row, and
 * bind resolves all six children by id in a fixed order, throwing on the first one absent. The ids
 * contact_detail, contact_image and contact_name also appear in MemberListItemBinding, but here
 * contact_image is a plain ImageView rather than a ShapeableImageView.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class RecentContactListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contactDetail;

  @NonNull
  public final ImageView contactImage;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final TextView userCode;

  @NonNull
  public final TextView userPosition;

  private RecentContactListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contactDetail, @NonNull ImageView contactImage,
      @NonNull TextView contactName, @NonNull ImageView ivCall, @NonNull TextView userCode,
      @NonNull TextView userPosition) {
    this.rootView = rootView;
    this.contactDetail = contactDetail;
    this.contactImage = contactImage;
    this.contactName = contactName;
    this.ivCall = ivCall;
    this.userCode = userCode;
    this.userPosition = userPosition;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the row the parent's layout parameters
    // without adding it; passing true adds it with addView and then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.recent_contact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentContactListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The six lookups run in field order. With contact_detail, contact_image and contact_name
    // found but iv_call missing, the block exits with id equal to R.id.iv_call, and the two user
    // text views are skipped.
    missingId: {
      id = R.id.contact_detail;
      RelativeLayout contactDetail = ViewBindings.findChildViewById(rootView, id);
      if (contactDetail == null) {
        break missingId;
      }

      id = R.id.contact_image;
      ImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.user_code;
      TextView userCode = ViewBindings.findChildViewById(rootView, id);
      if (userCode == null) {
        break missingId;
      }

      id = R.id.user_position;
      TextView userPosition = ViewBindings.findChildViewById(rootView, id);
      if (userPosition == null) {
        break missingId;
      }

      // This return is reached only after all six lookups return non-null, so every public field
      // of the binding refers to a view in the row.
      return new RecentContactListItemBinding((LinearLayout) rootView, contactDetail, contactImage,
          contactName, ivCall, userCode, userPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
