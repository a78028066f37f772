/*
 * Binds the skeleton_headline_list_item layout. Its ConstraintLayout root is exposed twice, as
 * getRoot() and as llItem, alongside one child, v_bg. inflate builds the root and passes it to
 * bind, which fails if v_bg is absent.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class SkeletonHeadlineListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final View vBg;

  private SkeletonHeadlineListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llItem, @NonNull View vBg) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonHeadlineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonHeadlineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_headline_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonHeadlineListItemBinding bind(@NonNull View rootView) {
    // llItem is the root itself, not a child lookup, so it is cast before any search. A root that
    // is not a ConstraintLayout throws ClassCastException before v_bg is checked.
    ConstraintLayout llItem = (ConstraintLayout) rootView;

    int id;
    // Only one id is searched, so on failure id always holds v_bg and the message names it.
    missingId: {
      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // rootView and llItem refer to the same object here.
      return new SkeletonHeadlineListItemBinding((ConstraintLayout) rootView, llItem, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
