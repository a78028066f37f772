/*
 * Binds the activity_group_all_file layout: a LinearLayout root holding a RecyclerView, a
 * SwipeRefreshLayout and a SuperTextView. Callers either call inflate, which creates the tree from
 * the layout resource and then calls bind, or call bind on a tree that already exists. bind checks
 * the three IDs in order. It either returns a binding whose fields all hold non-null views or
 * throws.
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

public final class ActivityGroupAllFileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete LinearLayout type rather
   * than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGroupMember;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SuperTextView tvSuperText;

  private ActivityGroupAllFileBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGroupMember, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull SuperTextView tvSuperText) {
    this.rootView = rootView;
    this.rvGroupMember = rvGroupMember;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSuperText = tvSuperText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAllFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when a parent is given it only supplies layout parameters.
    // addView below attaches the root only if asked, so attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_group_all_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAllFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_group_member;
      RecyclerView rvGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupMember == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_super_text;
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      return new ActivityGroupAllFileBinding((LinearLayout) rootView, rvGroupMember,
          swipeRefreshLayout, tvSuperText);
    }
    // Reached only through a break, where id names the view that was not found. The numeric ID is
    // turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
