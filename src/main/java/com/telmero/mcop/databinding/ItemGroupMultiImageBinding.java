/*
 * Binds item_group_multi_image: a RelativeLayout root with two ImageViews and one TextView.
 * inflate creates the tree and forwards it to bind. bind finds iv_check_box, iv_image and
 * tv_duration in that order, and builds the holder only when all three exist, otherwise it throws
 * with the first missing id's name.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

@SuppressWarnings("UnusedDeclaration")
public final class ItemGroupMultiImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final ImageView ivImage;

  /**
   * tvDuration is the field that sets this binding apart from the item_group_image one; the other
   * two fields match it.
   */
  @NonNull
  public final TextView tvDuration;

  private ItemGroupMultiImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCheckBox, @NonNull ImageView ivImage, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivCheckBox = ivCheckBox;
    this.ivImage = ivImage;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached, and its layout_ attributes
    // get no container to turn them into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMultiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout's root rather than parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.item_group_multi_image, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMultiImageBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_check_box;
      ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // A layout that has both images but lacks tv_duration fails only at this third check.
      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root element.
      return new ItemGroupMultiImageBinding((RelativeLayout) rootView, ivCheckBox, ivImage,
          tvDuration);
    }
    // The message uses the resource name of the failed id, for example a name ending in
    // id/tv_duration, not the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
