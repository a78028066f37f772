/*
 * Gives typed access to the RecyclerView, SwipeRefreshLayout and SuperTextView in the
 * activity_collection layout. Callers inflate through either inflate overload or pass an existing
 * root to bind. bind looks the three views up in order and constructs the binding only when every
 * one is found.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ActivityCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCollection;

  @NonNull
  public final SwipeRefreshLayout slRefresh;

  @NonNull
  public final SuperTextView tvSuperText;

  /**
   * Only bind calls this, after checking every argument, which is why the fields can be declared
   * non-null.
   */
  private ActivityCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCollection, @NonNull SwipeRefreshLayout slRefresh,
      @NonNull SuperTextView tvSuperText) {
    this.rootView = rootView;
    this.rvCollection = rvCollection;
    this.slRefresh = slRefresh;
    this.tvSuperText = tvSuperText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to compute layout parameters here; the inflater returns the layout root,
    // so bind can cast it.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    // Attached by hand after inflation; a true flag with a null parent throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_collection;
      RecyclerView rvCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvCollection == null) {
        break missingId;
      }

      id = R.id.sl_refresh;
      SwipeRefreshLayout slRefresh = ViewBindings.findChildViewById(rootView, id);
      if (slRefresh == null) {
        break missingId;
      }

      id = R.id.tv_super_text;
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      // The cast assumes the root element is a ConstraintLayout; otherwise ClassCastException is
      // thrown even though all lookups succeeded.
      return new ActivityCollectionBinding((ConstraintLayout) rootView, rvCollection, slRefresh,
          tvSuperText);
    }
    // Reached only through a break, so id names the first view not found, e.g. sl_refresh when
    // rv_collection exists but sl_refresh does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
