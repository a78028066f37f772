/*
 * Binds the activity_group_choose_file layout: a ConstraintLayout root with a TabLayout, a plain
 * View and a ViewPager. inflate creates the tree and calls bind. bind resolves the three children
 * by ID and builds the binding, or throws naming the first child it could not find.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telmero.mcop.R;

public final class ActivityGroupChooseFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlFileNavigation;

  /**
   * Held as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View vBack;

  @NonNull
  public final ViewPager vpFiles;

  private ActivityGroupChooseFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tlFileNavigation, @NonNull View vBack, @NonNull ViewPager vpFiles) {
    this.rootView = rootView;
    this.tlFileNavigation = tlFileNavigation;
    this.vBack = vBack;
    this.vpFiles = vpFiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupChooseFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the root unattached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupChooseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_choose_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupChooseFileBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it names the missing view. For example,
    // if only vp_files is absent, the message reports vp_files.
    missingId: {
      id = R.id.tl_file_navigation;
      TabLayout tlFileNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tlFileNavigation == null) {
        break missingId;
      }

      id = R.id.v_back;
      View vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.vp_files;
      ViewPager vpFiles = ViewBindings.findChildViewById(rootView, id);
      if (vpFiles == null) {
        break missingId;
      }

      return new ActivityGroupChooseFileBinding((ConstraintLayout) rootView, tlFileNavigation,
          vBack, vpFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with the resource name appended, never as
    // a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
