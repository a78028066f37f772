/*
 * Binds the view_skeleton_app_list_item layout, whose nine children are all typed as plain View,
 * to public final fields. inflate builds the view tree detached, adds it to the parent only on
 * request, and then calls bind. bind resolves each id under the ConstraintLayout root and returns
 * only if all nine lookups succeed. The checks run v_bg, the four v_item_1x ids, the two v_item_2x
 * ids, v_line, then v_title, and the first failure names that id in the thrown exception.
 */
package com.telmero.f_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.f_home.R;

public final class ViewSkeletonAppListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view a caller puts into its hierarchy, while the fields below
   * are its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vItem11;

  @NonNull
  public final View vItem12;

  @NonNull
  public final View vItem13;

  @NonNull
  public final View vItem14;

  @NonNull
  public final View vItem21;

  @NonNull
  public final View vItem22;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vTitle;

  /**
   * Private, so each instance comes from bind, which has checked all nine arguments for null
   * before this runs.
   */
  private ViewSkeletonAppListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View vBg,
      @NonNull View vItem11, @NonNull View vItem12, @NonNull View vItem13, @NonNull View vItem14,
      @NonNull View vItem21, @NonNull View vItem22, @NonNull View vLine, @NonNull View vTitle) {
    this.rootView = rootView;
    this.vBg = vBg;
    this.vItem11 = vItem11;
    this.vItem12 = vItem12;
    this.vItem13 = vItem13;
    this.vItem14 = vItem14;
    this.vItem21 = vItem21;
    this.vItem22 = vItem22;
    this.vLine = vLine;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkeletonAppListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params applied, which a caller can add anywhere
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkeletonAppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, parent.addView below needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.view_skeleton_app_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkeletonAppListItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out to the error below with its id.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants by id. The lookups stop at the first
      // null rather than collecting every missing id.
      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_item_11;
      View vItem11 = ViewBindings.findChildViewById(rootView, id);
      if (vItem11 == null) {
        break missingId;
      }

      id = R.id.v_item_12;
      View vItem12 = ViewBindings.findChildViewById(rootView, id);
      if (vItem12 == null) {
        break missingId;
      }

      id = R.id.v_item_13;
      View vItem13 = ViewBindings.findChildViewById(rootView, id);
      if (vItem13 == null) {
        break missingId;
      }

      id = R.id.v_item_14;
      View vItem14 = ViewBindings.findChildViewById(rootView, id);
      if (vItem14 == null) {
        break missingId;
      }

      id = R.id.v_item_21;
      View vItem21 = ViewBindings.findChildViewById(rootView, id);
      if (vItem21 == null) {
        break missingId;
      }

      id = R.id.v_item_22;
      View vItem22 = ViewBindings.findChildViewById(rootView, id);
      if (vItem22 == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // All nine locals are non-null at this point. The cast fails if bind was called directly on
      // a root that is not a ConstraintLayout.
      return new ViewSkeletonAppListItemBinding((ConstraintLayout) rootView, vBg, vItem11, vItem12,
          vItem13, vItem14, vItem21, vItem22, vLine, vTitle);
    }
    // The name is resolved through the root's resources only on failure, so the successful path
    // never does this string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
