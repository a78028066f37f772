/*
 * Wraps the rong_group_member_list_item layout, whose RelativeLayout root holds a
 * ShapeableImageView and a name TextView. inflate produces the root view and hands it to bind.
 * bind checks contact_image, then tv_name, and either returns the holder or throws with the
 * resource name of the missing id.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmero.mcop.R;

public final class RongGroupMemberListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView contactImage;

  @NonNull
  public final TextView tvName;

  private RongGroupMemberListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView contactImage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.contactImage = contactImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RongGroupMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RongGroupMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the item root itself. When attaching
    // is asked for, it happens through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.rong_group_member_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RongGroupMemberListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contact_image;
      // contact_image is checked first, so if both children are absent, only contact_image appears
      // in the exception.
      ShapeableImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This RelativeLayout cast is unchecked; any other root type throws ClassCastException.
      return new RongGroupMemberListItemBinding((RelativeLayout) rootView, contactImage, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
