/*
 * Binds the recent_contact_fragment layout: a FrameLayout root with a search EditText and its
 * LinearLayout container, a SwipeRefreshLayout, a RecyclerView and a SuperTextView from an
 * external library. Callers get it through inflate or bind. bind checks the five ids in
 * declaration order and returns a binding only when all five are present. The fields and getRoot
 * keep referring to the views found at that moment.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class RecentContactFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText contactSearch;

  @NonNull
  public final LinearLayout llEt;

  @NonNull
  public final SwipeRefreshLayout refreshLoadMore;

  @NonNull
  public final RecyclerView rvOrg;

  @NonNull
  public final SuperTextView tvSuperText;

  private RecentContactFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull EditText contactSearch, @NonNull LinearLayout llEt,
      @NonNull SwipeRefreshLayout refreshLoadMore, @NonNull RecyclerView rvOrg,
      @NonNull SuperTextView tvSuperText) {
    this.rootView = rootView;
    this.contactSearch = contactSearch;
    this.llEt = llEt;
    this.refreshLoadMore = refreshLoadMore;
    this.rvOrg = rvOrg;
    this.tvSuperText = tvSuperText;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is passed, the inflater can apply the parent's layout parameters to the root,
    // while attachToRoot false keeps the returned view as the FrameLayout itself.
    View root = inflater.inflate(R.layout.recent_contact_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentContactFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.contact_search;
      // The id contact_search is bound as a TextView in RcActivityForwardSelectMyBinding, but here
      // it must resolve to an EditText, or this assignment throws ClassCastException.
      EditText contactSearch = ViewBindings.findChildViewById(rootView, id);
      if (contactSearch == null) {
        break missingId;
      }

      id = R.id.ll_et;
      LinearLayout llEt = ViewBindings.findChildViewById(rootView, id);
      if (llEt == null) {
        break missingId;
      }

      id = R.id.refresh_loadMore;
      SwipeRefreshLayout refreshLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadMore == null) {
        break missingId;
      }

      // If contact_search, ll_et and refresh_loadMore are found but rv_org is absent, the block
      // exits with id set to R.id.rv_org, and tv_super_text is not checked.
      id = R.id.rv_org;
      RecyclerView rvOrg = ViewBindings.findChildViewById(rootView, id);
      if (rvOrg == null) {
        break missingId;
      }

      id = R.id.tv_super_text;
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      return new RecentContactFragmentBinding((FrameLayout) rootView, contactSearch, llEt,
          refreshLoadMore, rvOrg, tvSuperText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
