/*
 * Wraps an inflated headline_common_fragment layout whose root is a SwipeRefreshLayout holding a
 * RecyclerView and a background View, and exposes them as final fields. A binding comes either
 * from inflate, which always ends in bind, or from bind given an existing root. bind resolves each
 * required child once and then builds the instance, so callers never repeat a lookup.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class HeadlineCommonFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView headlineList;

  /**
   * Same object as rootView: bind gets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLoadMore;

  @NonNull
  public final View vBannerBg;

  private HeadlineCommonFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView headlineList, @NonNull SwipeRefreshLayout refreshLoadMore,
      @NonNull View vBannerBg) {
    this.rootView = rootView;
    this.headlineList = headlineList;
    this.refreshLoadMore = refreshLoadMore;
    this.vBannerBg = vBannerBg;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineCommonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadlineCommonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only layout params, and attaching happens below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.headline_common_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineCommonFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.headline_list;
      RecyclerView headlineList = ViewBindings.findChildViewById(rootView, id);
      if (headlineList == null) {
        break missingId;
      }

      // The cast comes after the list lookup, so a missing headline_list is reported before a root
      // of the wrong type could throw ClassCastException.
      SwipeRefreshLayout refreshLoadMore = (SwipeRefreshLayout) rootView;

      id = R.id.v_banner_bg;
      View vBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (vBannerBg == null) {
        break missingId;
      }

      return new HeadlineCommonFragmentBinding((SwipeRefreshLayout) rootView, headlineList,
          refreshLoadMore, vBannerBg);
    }
    // getResourceName gives the qualified name, such as package:id/v_banner_bg, so the message
    // names the exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
