/*
 * Gives typed access to the item_collection_image layout: its ConstraintLayout root, one ImageView
 * and two TextViews. inflate produces the view tree and bind resolves the three children in order,
 * so every path to an instance goes through bind's presence checks.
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

public final class ItemCollectionImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCollectTime;

  @NonNull
  public final TextView tvSendName;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ItemCollectionImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvCollectTime, @NonNull TextView tvSendName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvCollectTime = tvCollectTime;
    this.tvSendName = tvSendName;
  }

  /**
   * Returns the same root view that bind received, so the binding and the caller's view tree share
   * one instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent here but attaching afterwards keeps the return value the inflated root,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.item_collection_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Lookups run in field order; with ivImage present and tvCollectTime absent, the break leaves
    // id as R.id.tv_collect_time and tv_send_name is never searched.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_collect_time;
      TextView tvCollectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectTime == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      return new ItemCollectionImageBinding((ConstraintLayout) rootView, ivImage, tvCollectTime,
          tvSendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
