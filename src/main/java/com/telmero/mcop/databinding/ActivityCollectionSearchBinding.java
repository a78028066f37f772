/*
 * Exposes the EditText, RecyclerView, SwipeRefreshLayout and SuperTextView of the
 * activity_collection_search layout as typed final fields. Inflation and direct binding both end
 * in bind, which fetches the four views in order. bind constructs the binding when all of them
 * exist and otherwise throws, naming the first id it could not find.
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

public final class ActivityCollectionSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First in lookup order, so a layout lacking this field fails on edt_collection_search before
   * the others are checked.
   */
  @NonNull
  public final EditText edtCollectionSearch;

  @NonNull
  public final RecyclerView rvCollection;

  @NonNull
  public final SwipeRefreshLayout slRefresh;

  @NonNull
  public final SuperTextView tvSuperText;

  /**
   * Reached only from bind once all four lookups succeeded, so no field is ever null.
   */
  private ActivityCollectionSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtCollectionSearch, @NonNull RecyclerView rvCollection,
      @NonNull SwipeRefreshLayout slRefresh, @NonNull SuperTextView tvSuperText) {
    this.rootView = rootView;
    this.edtCollectionSearch = edtCollectionSearch;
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
  public static ActivityCollectionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_collection_search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.edt_collection_search;
      EditText edtCollectionSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtCollectionSearch == null) {
        break missingId;
      }

      // The same R.id.rv_collection constant is used by ActivityCollectionBinding; the lookup is
      // scoped to rootView, so the two layouts do not interfere.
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

      return new ActivityCollectionSearchBinding((ConstraintLayout) rootView, edtCollectionSearch,
          rvCollection, slRefresh, tvSuperText);
    }
    // With the search field missing, id is still R.id.edt_collection_search, which getResourceName
    // renders as package:id/edt_collection_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
