/*
 * Binds the item_honor_list layout, a ConstraintLayout root with a single TextView. inflate builds
 * the tree and hands it to bind, which either returns a holder with that view set or throws when
 * it is missing.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

@SuppressWarnings("UnusedDeclaration")
public final class ItemHonorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHonor;

  private ItemHonorListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvHonor) {
    this.rootView = rootView;
    this.tvHonor = tvHonor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHonorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHonorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is attached below, and only when
    // attachToParent is true, with a non-null parent.
    View root = inflater.inflate(R.layout.item_honor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHonorListBinding bind(@NonNull View rootView) {
    // With only one required view, a plain if replaces the labeled block that the other bindings
    // use.
    int id = R.id.tv_honor;
    TextView tvHonor = ViewBindings.findChildViewById(rootView, id);
    if (tvHonor == null) {
      // The id becomes its resource name, so the message ends in id/tv_honor.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root element to be a ConstraintLayout.
    return new ItemHonorListBinding((ConstraintLayout) rootView, tvHonor);
  }
}
