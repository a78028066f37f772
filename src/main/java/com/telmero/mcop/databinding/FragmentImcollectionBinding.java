/*
 * Inflates the fragment_imcollection layout and wraps its ConstraintLayout root, a RecyclerView, a
 * SwipeRefreshLayout and a nested ItemCollectionHeaderBinding. bind looks up each child in order.
 * For layout_top it hands the found view to ItemCollectionHeaderBinding.bind, so this binding
 * depends on that class binding successfully too. Instances exist only after every step has
 * succeeded.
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

import com.telmero.mcop.R;

public final class FragmentImcollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the layout_top view rather than the raw view.
   */
  @NonNull
  public final ItemCollectionHeaderBinding layoutTop;

  @NonNull
  public final RecyclerView rvCollection;

  @NonNull
  public final SwipeRefreshLayout slRefresh;

  private FragmentImcollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemCollectionHeaderBinding layoutTop, @NonNull RecyclerView rvCollection,
      @NonNull SwipeRefreshLayout slRefresh) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.rvCollection = rvCollection;
    this.slRefresh = slRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImcollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImcollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so bind receives the inflated root. attachToParent=true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_imcollection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImcollectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_top;
      // Found as a plain View, because only the nested binding needs its concrete type.
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // The nested bind runs before rv_collection is checked, so any exception it throws
      // propagates ahead of the later missing-id checks.
      ItemCollectionHeaderBinding binding_layoutTop = ItemCollectionHeaderBinding.bind(layoutTop);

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

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentImcollectionBinding((ConstraintLayout) rootView, binding_layoutTop,
          rvCollection, slRefresh);
    }
    // Names the first of layout_top, rv_collection and sl_refresh that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
