/*
 * Binds the item_menu_types layout, a LinearLayout root holding a single RecyclerView, to a typed
 * field. Both inflate overloads end in bind, which checks for the RecyclerView by id and throws a
 * NullPointerException naming that id when it is absent.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class ItemMenuTypesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMenuTypes;

  private ItemMenuTypesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMenuTypes) {
    this.rootView = rootView;
    this.rvMenuTypes = rvMenuTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately by addView, so
    // the binding wraps the same root view whether or not it ends up attached.
    View root = inflater.inflate(R.layout.item_menu_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuTypesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_menu_types;
      // A view with the rv_menu_types id that is not a RecyclerView fails with ClassCastException
      // at this assignment, before the null check is reached.
      RecyclerView rvMenuTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuTypes == null) {
        break missingId;
      }

      // The root is cast unchecked, so binding a view whose root is not a LinearLayout fails with
      // ClassCastException.
      return new ItemMenuTypesBinding((LinearLayout) rootView, rvMenuTypes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
