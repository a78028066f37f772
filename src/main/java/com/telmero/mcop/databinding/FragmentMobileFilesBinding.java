/*
 * Inflates the fragment_mobile_files layout and exposes its ConstraintLayout root and two
 * TextViews. inflate passes the inflated root to bind, which checks tv_select and then tv_tips. It
 * returns an instance only if both are present and otherwise throws naming the missing one.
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

public final class FragmentMobileFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTips;

  private FragmentMobileFilesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSelect,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvSelect = tvSelect;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually so bind sees the inflated root. When attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_mobile_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileFilesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_select;
      // Only descendants of rootView are searched. A view with this id that is not a TextView
      // throws ClassCastException.
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentMobileFilesBinding((ConstraintLayout) rootView, tvSelect, tvTips);
    }
    // If tv_select is missing, tv_tips is never checked, so the message names tv_select only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
