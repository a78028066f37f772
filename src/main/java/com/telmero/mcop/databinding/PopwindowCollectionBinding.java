/*
 * Binds the popwindow_collection layout, a FrameLayout root holding delete and transmit TextViews
 * that are exposed as fields. Both inflate overloads route through bind. bind requires both ids to
 * be found beneath the root and otherwise throws, naming the first one missing.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class PopwindowCollectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTransmit;

  private PopwindowCollectionBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDelete,
      @NonNull TextView tvTransmit) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvTransmit = tvTransmit;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and never attaches, so the caller must place
    // getRoot() into a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // tv_delete is checked before tv_transmit, so when both are missing the exception names
    // tv_delete.
    missingId: {
      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_transmit;
      TextView tvTransmit = ViewBindings.findChildViewById(rootView, id);
      if (tvTransmit == null) {
        break missingId;
      }

      return new PopwindowCollectionBinding((FrameLayout) rootView, tvDelete, tvTransmit);
    }
    // This line is reached only by a break, so id holds the id of the lookup that failed, never
    // that of a lookup that succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
