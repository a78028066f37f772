/*
 * Binds the activity_local_videos layout, whose root is a LinearLayout, to two RecyclerViews, a
 * SwipeRefreshLayout and a SuperTextView. An inflate overload builds the layout, then bind finds
 * each child by id in a fixed order. bind returns an instance only when all four are present, and
 * otherwise throws with the first missing view's resource name.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ActivityLocalVideosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two RecyclerView fields are separate views bound by distinct ids, rv_chat_file and
   * rv_device_file.
   */
  @NonNull
  public final RecyclerView rvChatFile;

  @NonNull
  public final RecyclerView rvDeviceFile;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SuperTextView tvSuperText;

  private ActivityLocalVideosBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvChatFile, @NonNull RecyclerView rvDeviceFile,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull SuperTextView tvSuperText) {
    this.rootView = rootView;
    this.rvChatFile = rvChatFile;
    this.rvDeviceFile = rvDeviceFile;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSuperText = tvSuperText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply layout params to the root; the manual addView needs
    // that parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_local_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalVideosBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    // Four lookups run in field order, and the first one that returns null ends the block.
    missingId: {
      id = R.id.rv_chat_file;
      RecyclerView rvChatFile = ViewBindings.findChildViewById(rootView, id);
      if (rvChatFile == null) {
        break missingId;
      }

      id = R.id.rv_device_file;
      RecyclerView rvDeviceFile = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceFile == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The view with this id must be a SwipeRefreshLayout or a subclass, or the typed assignment
      // throws ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_super_text;
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which is the type getRoot reports.
      return new ActivityLocalVideosBinding((LinearLayout) rootView, rvChatFile, rvDeviceFile,
          swipeRefreshLayout, tvSuperText);
    }
    // For example, when swipe_refresh_layout is absent, the message names that resource, and
    // tv_super_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
