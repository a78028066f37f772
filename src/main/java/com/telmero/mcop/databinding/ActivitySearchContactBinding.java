/*
 * Binds the contact-search layout, rooted at a FrameLayout, to typed fields for six child views.
 * inflate builds the tree and bind resolves the six ids in a fixed order. It returns the holder
 * only when every one is found and otherwise throws for the first gap.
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

public final class ActivitySearchContactBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns that type and bind's final cast requires the layout's
   * root element to be one.
   */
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

  @NonNull
  public final View vWater;

  private ActivitySearchContactBinding(@NonNull FrameLayout rootView,
      @NonNull EditText contactSearch, @NonNull LinearLayout llEt,
      @NonNull SwipeRefreshLayout refreshLoadMore, @NonNull RecyclerView rvOrg,
      @NonNull SuperTextView tvSuperText, @NonNull View vWater) {
    this.rootView = rootView;
    this.contactSearch = contactSearch;
    this.llEt = llEt;
    this.refreshLoadMore = refreshLoadMore;
    this.rvOrg = rvOrg;
    this.tvSuperText = tvSuperText;
    this.vWater = vWater;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not parent, comes back; parent only provides layout params,
    // and attaching is done by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_search_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is contact_search, ll_et, refresh_loadMore, rv_org, tv_super_text, v_water; the
    // first id not found is stored and the block is left, so later ids are never checked.
    missingId: {
      // findChildViewById searches only below the root, so none of these ids can match the root
      // view itself.
      EditText contactSearch = ViewBindings.findChildViewById(rootView, R.id.contact_search);
      if (contactSearch == null) {
        id = R.id.contact_search;
        break missingId;
      }

      LinearLayout llEt = ViewBindings.findChildViewById(rootView, R.id.ll_et);
      if (llEt == null) {
        id = R.id.ll_et;
        break missingId;
      }

      SwipeRefreshLayout refreshLoadMore = ViewBindings.findChildViewById(rootView, R.id.refresh_loadMore);
      if (refreshLoadMore == null) {
        id = R.id.refresh_loadMore;
        break missingId;
      }

      RecyclerView rvOrg = ViewBindings.findChildViewById(rootView, R.id.rv_org);
      if (rvOrg == null) {
        id = R.id.rv_org;
        break missingId;
      }

      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, R.id.tv_super_text);
      if (tvSuperText == null) {
        id = R.id.tv_super_text;
        break missingId;
      }

      View vWater = ViewBindings.findChildViewById(rootView, R.id.v_water);
      if (vWater == null) {
        id = R.id.v_water;
        break missingId;
      }

      // Reached only when all six lookups succeed; a root of another type fails in this cast with
      // a ClassCastException.
      return new ActivitySearchContactBinding((FrameLayout) rootView, contactSearch, llEt,
          refreshLoadMore, rvOrg, tvSuperText, vWater);
    }
    // The stored int is resolved to its package:id/entry name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
