/*
 * Binds one member_list_item row: a LinearLayout root containing a RelativeLayout detail area, a
 * ShapeableImageView picture and two text views. inflate with no parent yields a row detached from
 * any ViewGroup. The three-argument form lets the parent supply layout parameters and can attach
 * the row. bind looks up the four children in a fixed order and returns a binding that holds them,
 * so callers reach them through fields instead of repeated id lookups.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmero.mcop.R;

public final class MemberListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contactDetail;

  @NonNull
  public final ShapeableImageView contactImage;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView tvGroupMaster;

  private MemberListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contactDetail, @NonNull ShapeableImageView contactImage,
      @NonNull TextView contactName, @NonNull TextView tvGroupMaster) {
    this.rootView = rootView;
    this.contactDetail = contactDetail;
    this.contactImage = contactImage;
    this.contactName = contactName;
    this.tvGroupMaster = tvGroupMaster;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout parameters from, so the
    // root's layout_width and layout_height attributes are not turned into parameters until the
    // row is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the order contact_detail, contact_image, contact_name, tv_group_master. A
    // missing contact_image with contact_detail present leaves id at R.id.contact_image, and the
    // last two lookups are skipped.
    missingId: {
      id = R.id.contact_detail;
      RelativeLayout contactDetail = ViewBindings.findChildViewById(rootView, id);
      if (contactDetail == null) {
        break missingId;
      }

      id = R.id.contact_image;
      ShapeableImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.tv_group_master;
      TextView tvGroupMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMaster == null) {
        break missingId;
      }

      return new MemberListItemBinding((LinearLayout) rootView, contactDetail, contactImage,
          contactName, tvGroupMaster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name, so a layout edit that
    // drops or renames one of these ids fails here at bind time rather than later, when a field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
