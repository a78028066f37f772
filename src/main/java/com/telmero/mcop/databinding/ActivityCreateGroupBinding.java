/*
 * Binds the group-creation layout, rooted at a ConstraintLayout, to its search field, refresh
 * layout, two recycler views and tv_super_text. inflate builds the view tree without attaching it,
 * optionally adds it to the parent, and then calls bind. bind looks up the five ids in field order
 * and constructs the binding only when all of them are present. The fields are final, so a binding
 * always refers to the views of the tree it was bound to.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ActivityCreateGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText contactSearch;

  /**
   * Bound to the id refresh_loadMore, whose name mixes underscores and camel case; the layout's id
   * must match this exact spelling.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLoadMore;

  @NonNull
  public final RecyclerView rvOrg;

  @NonNull
  public final RecyclerView rvSelectedUser;

  @NonNull
  public final SuperTextView tvSuperText;

  private ActivityCreateGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText contactSearch, @NonNull SwipeRefreshLayout refreshLoadMore,
      @NonNull RecyclerView rvOrg, @NonNull RecyclerView rvSelectedUser,
      @NonNull SuperTextView tvSuperText) {
    this.rootView = rootView;
    this.contactSearch = contactSearch;
    this.refreshLoadMore = refreshLoadMore;
    this.rvOrg = rvOrg;
    this.rvSelectedUser = rvSelectedUser;
    this.tvSuperText = tvSuperText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.contact_search;
      EditText contactSearch = ViewBindings.findChildViewById(rootView, id);
      if (contactSearch == null) {
        break missingId;
      }

      // If this id is absent, the exception names refresh_loadMore even though contact_search was
      // found, because id was reassigned before this lookup.
      id = R.id.refresh_loadMore;
      SwipeRefreshLayout refreshLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadMore == null) {
        break missingId;
      }

      id = R.id.rv_org;
      RecyclerView rvOrg = ViewBindings.findChildViewById(rootView, id);
      if (rvOrg == null) {
        break missingId;
      }

      id = R.id.rv_selected_user;
      RecyclerView rvSelectedUser = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedUser == null) {
        break missingId;
      }

      id = R.id.tv_super_text;
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      return new ActivityCreateGroupBinding((ConstraintLayout) rootView, contactSearch,
          refreshLoadMore, rvOrg, rvSelectedUser, tvSuperText);
    }
    // Reached only through a break, with id holding the id of the failed lookup, for example
    // R.id.rv_org when rv_org is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
