/*
 * Inflates the fragment_chat_files layout and holds its ConstraintLayout root, a RecyclerView, a
 * SwipeRefreshLayout and a TextView. Callers reach the instance through inflate or bind. bind
 * finds the three children in a fixed order, so an instance exists only when all of them were
 * found. The fields are final and fixed at bind time.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class FragmentChatFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChatFile;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvConfirm;

  private FragmentChatFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvChatFile, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rvChatFile = rvChatFile;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that bind gets the inflated root. The parent, when given,
    // is used only for layout params and is added to below. attachToParent=true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_chat_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatFilesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_chat_file;
      // Searches the root's descendants only. Because the generic return type is inferred, a view
      // with this id that is not a RecyclerView throws ClassCastException here.
      RecyclerView rvChatFile = ViewBindings.findChildViewById(rootView, id);
      if (rvChatFile == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentChatFilesBinding((ConstraintLayout) rootView, rvChatFile,
          swipeRefreshLayout, tvConfirm);
    }
    // Reports the resource name of the first missing id, in the order rv_chat_file,
    // swipe_refresh_layout, tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
