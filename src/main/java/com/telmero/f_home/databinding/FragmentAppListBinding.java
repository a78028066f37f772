/*
 * Binds the fragment_app_list layout, whose root is a SwipeRefreshLayout, to typed fields: a
 * title, a scrolling container with a LinearLayout for list items, a constraint Group, a plain
 * view and four included skeleton rows. inflate builds the view tree and hands the root to bind.
 * bind resolves each child by id in a fixed order, wraps the four skeleton rows in
 * ViewSkeletonAppListItemBinding objects, and builds the instance only when every lookup has
 * succeeded. Any missing child aborts with a NullPointerException naming its id, so a built
 * instance never has a null field.
 */
package com.telmero.f_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.f_home.R;

public final class FragmentAppListBinding implements ViewBinding {
  /**
   * Same object as swRefresh; both are the inflated root.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Group groupSkeleton;

  @NonNull
  public final LinearLayout llAppItemList;

  @NonNull
  public final NestedScrollView svAppList;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * Nested binding built from the view found under id v_skeleton1, so the included row's own
   * children are reached through it rather than through this class.
   */
  @NonNull
  public final ViewSkeletonAppListItemBinding vSkeleton1;

  @NonNull
  public final ViewSkeletonAppListItemBinding vSkeleton2;

  @NonNull
  public final ViewSkeletonAppListItemBinding vSkeleton3;

  @NonNull
  public final ViewSkeletonAppListItemBinding vSkeleton4;

  @NonNull
  public final View vWartermark;

  /**
   * Private: only bind calls it, after every null check has passed.
   */
  private FragmentAppListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Group groupSkeleton, @NonNull LinearLayout llAppItemList,
      @NonNull NestedScrollView svAppList, @NonNull SwipeRefreshLayout swRefresh,
      @NonNull TextView tvTitle, @NonNull ViewSkeletonAppListItemBinding vSkeleton1,
      @NonNull ViewSkeletonAppListItemBinding vSkeleton2,
      @NonNull ViewSkeletonAppListItemBinding vSkeleton3,
      @NonNull ViewSkeletonAppListItemBinding vSkeleton4, @NonNull View vWartermark) {
    this.rootView = rootView;
    this.groupSkeleton = groupSkeleton;
    this.llAppItemList = llAppItemList;
    this.svAppList = svAppList;
    this.swRefresh = swRefresh;
    this.tvTitle = tvTitle;
    this.vSkeleton1 = vSkeleton1;
    this.vSkeleton2 = vSkeleton2;
    this.vSkeleton3 = vSkeleton3;
    this.vSkeleton4 = vSkeleton4;
    this.vWartermark = vWartermark;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind runs on the layout's own root rather than
    // on parent. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppListBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.group_skeleton;
      Group groupSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (groupSkeleton == null) {
        break missingId;
      }

      id = R.id.ll_app_item_list;
      LinearLayout llAppItemList = ViewBindings.findChildViewById(rootView, id);
      if (llAppItemList == null) {
        break missingId;
      }

      id = R.id.sv_app_list;
      NestedScrollView svAppList = ViewBindings.findChildViewById(rootView, id);
      if (svAppList == null) {
        break missingId;
      }

      // No lookup is done for the refresh layout, because findChildViewById searches below the
      // root and the root itself is the SwipeRefreshLayout, so it is cast instead; a root of any
      // other type throws ClassCastException here, before the remaining ids are checked.
      SwipeRefreshLayout swRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_skeleton1;
      View vSkeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (vSkeleton1 == null) {
        break missingId;
      }
      // Wrapped only after the null check, so ViewSkeletonAppListItemBinding.bind never receives
      // null; the same pattern repeats for the other three rows.
      ViewSkeletonAppListItemBinding binding_vSkeleton1 = ViewSkeletonAppListItemBinding.bind(vSkeleton1);

      id = R.id.v_skeleton2;
      View vSkeleton2 = ViewBindings.findChildViewById(rootView, id);
      if (vSkeleton2 == null) {
        break missingId;
      }
      ViewSkeletonAppListItemBinding binding_vSkeleton2 = ViewSkeletonAppListItemBinding.bind(vSkeleton2);

      id = R.id.v_skeleton3;
      View vSkeleton3 = ViewBindings.findChildViewById(rootView, id);
      if (vSkeleton3 == null) {
        break missingId;
      }
      ViewSkeletonAppListItemBinding binding_vSkeleton3 = ViewSkeletonAppListItemBinding.bind(vSkeleton3);

      id = R.id.v_skeleton4;
      View vSkeleton4 = ViewBindings.findChildViewById(rootView, id);
      if (vSkeleton4 == null) {
        break missingId;
      }
      ViewSkeletonAppListItemBinding binding_vSkeleton4 = ViewSkeletonAppListItemBinding.bind(vSkeleton4);

      id = R.id.v_wartermark;
      View vWartermark = ViewBindings.findChildViewById(rootView, id);
      if (vWartermark == null) {
        break missingId;
      }

      return new FragmentAppListBinding((SwipeRefreshLayout) rootView, groupSkeleton,
          llAppItemList, svAppList, swRefresh, tvTitle, binding_vSkeleton1, binding_vSkeleton2,
          binding_vSkeleton3, binding_vSkeleton4, vWartermark);
    }
    // Reached only through a break, with id still naming the failed lookup; for example, if
    // v_skeleton3 is absent after the first two rows were wrapped, the message names v_skeleton3
    // and the two bindings already built are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
