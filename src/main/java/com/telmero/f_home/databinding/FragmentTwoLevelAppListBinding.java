/*
 * Wraps the fragment_two_level_app_list layout: a ConstraintLayout root with one required
 * RecyclerView. inflate parses the layout and passes the root to bind, which finds the list by id
 * and then builds the binding or throws with the missing id's resource name.
 */
package com.telmero.f_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.f_home.R;

public final class FragmentTwoLevelAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAppList;

  private FragmentTwoLevelAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAppList) {
    this.rootView = rootView;
    this.rvAppList = rvAppList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoLevelAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must place the returned root into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoLevelAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the inflater returns the new root, which bind needs,
    // and not the parent.
    View root = inflater.inflate(R.layout.fragment_two_level_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoLevelAppListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_app_list;
      RecyclerView rvAppList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentTwoLevelAppListBinding((ConstraintLayout) rootView, rvAppList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
