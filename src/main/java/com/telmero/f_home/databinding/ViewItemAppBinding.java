/*
 * Binds the view_item_app layout and exposes three text views, an ImageView and two plain views
 * under a ConstraintLayout root. inflate parses the layout and passes the root to bind. bind
 * resolves the six children by id in field order and stops at the first absent one with a
 * NullPointerException that names it. A returned binding therefore holds all six views.
 */
package com.telmero.f_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.f_home.R;

public final class ViewItemAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvBuilding;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View vAdd;

  /**
   * Typed as ImageView, unlike vAdd and vRedDot, so the view at v_icon must be an ImageView or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView vIcon;

  @NonNull
  public final View vRedDot;

  private ViewItemAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAppName,
      @NonNull TextView tvBuilding, @NonNull TextView tvNum, @NonNull View vAdd,
      @NonNull ImageView vIcon, @NonNull View vRedDot) {
    this.rootView = rootView;
    this.tvAppName = tvAppName;
    this.tvBuilding = tvBuilding;
    this.tvNum = tvNum;
    this.vAdd = vAdd;
    this.vIcon = vIcon;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens afterwards through addView, so the inflater's return value stays the new
    // root.
    View root = inflater.inflate(R.layout.view_item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and that order decides which id is reported when several are
      // missing.
      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_building;
      TextView tvBuilding = ViewBindings.findChildViewById(rootView, id);
      if (tvBuilding == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.v_add;
      View vAdd = ViewBindings.findChildViewById(rootView, id);
      if (vAdd == null) {
        break missingId;
      }

      id = R.id.v_icon;
      ImageView vIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIcon == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      View vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ViewItemAppBinding((ConstraintLayout) rootView, tvAppName, tvBuilding, tvNum,
          vAdd, vIcon, vRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
