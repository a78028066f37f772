/*
 * Binds item_group_image: a RelativeLayout root with two ImageViews. inflate creates the tree and
 * passes the root to bind. bind finds iv_check_box and then iv_image, and it either returns a
 * holder with both set or throws naming whichever it could not find first.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

@SuppressWarnings("UnusedDeclaration")
public final class ItemGroupImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain ImageView fields, so any checked look must be set on ivCheckBox by the caller.
   */
  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final ImageView ivImage;

  private ItemGroupImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheckBox,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivCheckBox = ivCheckBox;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for layout params and attached only by the addView
    // below, so the layout's root is returned.
    View root = inflater.inflate(R.layout.item_group_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupImageBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checked first; if both images are missing, the error names iv_check_box.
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

      // The cast requires a RelativeLayout root element; other root types throw ClassCastException
      // here.
      return new ItemGroupImageBinding((RelativeLayout) rootView, ivCheckBox, ivImage);
    }
    // This point is reached only through a break. id is still the failed lookup, and it becomes a
    // readable name ending in id/iv_check_box or id/iv_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
