/*
 * Binds the fragment_home_new layout, whose root is a SwipeRefreshLayout, to typed fields. These
 * cover text views, a profile image, a frame container, a scrolling container with a LinearLayout
 * for items, a ViewStub, a constraint Group, several plain views and four included skeleton rows.
 * Either inflate overload inflates the layout without attaching it and passes the root to bind.
 * bind resolves nineteen children by id in the order written, takes the refresh layout from the
 * root itself and wraps the skeleton rows in ViewSkeletonAppListItemBinding objects. It constructs
 * the instance only when every lookup succeeds and otherwise throws, naming the first missing id.
 */
package com.telmero.f_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmero.f_home.R;

public final class FragmentHomeNewBinding implements ViewBinding {
  /**
   * Same object as swRefresh, since bind takes both from the root.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final Group groupSkeleton;

  @NonNull
  public final ShapeableImageView ivProfile;

  @NonNull
  public final LinearLayout llAppItemList;

  /**
   * Holds the stub as it was found during bind. ViewStub.inflate removes the stub from the
   * hierarchy and puts the inflated content in its place, so this field never points at that
   * content, and calling inflate on it a second time throws IllegalStateException.
   */
  @NonNull
  public final ViewStub stubLottery;

  @NonNull
  public final NestedScrollView svAppList;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWarn;

  @NonNull
  public final View vScan;

  /**
   * Nested binding built from the view under v_skeleton1; the included row's children are reached
   * through it.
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
  public final View vTips;

  @NonNull
  public final View vTop;

  @NonNull
  public final View vWartermark;

  private FragmentHomeNewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout flContent, @NonNull Group groupSkeleton,
      @NonNull ShapeableImageView ivProfile, @NonNull LinearLayout llAppItemList,
      @NonNull ViewStub stubLottery, @NonNull NestedScrollView svAppList,
      @NonNull SwipeRefreshLayout swRefresh, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName, @NonNull TextView tvWarn, @NonNull View vScan,
      @NonNull ViewSkeletonAppListItemBinding vSkeleton1,
      @NonNull ViewSkeletonAppListItemBinding vSkeleton2,
      @NonNull ViewSkeletonAppListItemBinding vSkeleton3,
      @NonNull ViewSkeletonAppListItemBinding vSkeleton4, @NonNull View vTips, @NonNull View vTop,
      @NonNull View vWartermark) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.groupSkeleton = groupSkeleton;
    this.ivProfile = ivProfile;
    this.llAppItemList = llAppItemList;
    this.stubLottery = stubLottery;
    this.svAppList = svAppList;
    this.swRefresh = swRefresh;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvWarn = tvWarn;
    this.vScan = vScan;
    this.vSkeleton1 = vSkeleton1;
    this.vSkeleton2 = vSkeleton2;
    this.vSkeleton3 = vSkeleton3;
    this.vSkeleton4 = vSkeleton4;
    this.vTips = vTips;
    this.vTop = vTop;
    this.vWartermark = vWartermark;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so the returned view is the layout root and not
    // parent; parent, when given, only supplies layout parameters, and with attachToParent true a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing id is reported.
    int id;
    // Each failed check leaves id on the view just looked up and jumps past the return; for
    // example, with fl_content, group_skeleton and iv_profile present but ll_app_item_list
    // missing, id is R.id.ll_app_item_list and that name ends up in the exception.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.group_skeleton;
      Group groupSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (groupSkeleton == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ShapeableImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ll_app_item_list;
      LinearLayout llAppItemList = ViewBindings.findChildViewById(rootView, id);
      if (llAppItemList == null) {
        break missingId;
      }

      id = R.id.stub_lottery;
      ViewStub stubLottery = ViewBindings.findChildViewById(rootView, id);
      if (stubLottery == null) {
        break missingId;
      }

      id = R.id.sv_app_list;
      NestedScrollView svAppList = ViewBindings.findChildViewById(rootView, id);
      if (svAppList == null) {
        break missingId;
      }

      // The root itself is the refresh layout, and findChildViewById searches only below it, so a
      // cast replaces the lookup; a root of another type throws ClassCastException here, after the
      // first six ids have been checked.
      SwipeRefreshLayout swRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      id = R.id.v_scan;
      View vScan = ViewBindings.findChildViewById(rootView, id);
      if (vScan == null) {
        break missingId;
      }

      id = R.id.v_skeleton1;
      View vSkeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (vSkeleton1 == null) {
        break missingId;
      }
      // Wrapped after the null check so the nested bind never receives null; the other three rows
      // follow the same pattern.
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

      id = R.id.v_tips;
      View vTips = ViewBindings.findChildViewById(rootView, id);
      if (vTips == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.v_wartermark;
      View vWartermark = ViewBindings.findChildViewById(rootView, id);
      if (vWartermark == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field; the earlier cast has already
      // proven its type.
      return new FragmentHomeNewBinding((SwipeRefreshLayout) rootView, flContent, groupSkeleton,
          ivProfile, llAppItemList, stubLottery, svAppList, swRefresh, tvTips,
          tvTitle, tvUserName, tvWarn, vScan, binding_vSkeleton1, binding_vSkeleton2,
          binding_vSkeleton3, binding_vSkeleton4, vTips, vTop, vWartermark);
    }
    // Runs only after a break; getResourceName renders id in its package:type/entry form, so the
    // message names the view the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
