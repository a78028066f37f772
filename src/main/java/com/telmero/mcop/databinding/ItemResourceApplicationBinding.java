/*
 * Binds the item_resource_application layout, a RelativeLayout root with one ImageView and two
 * TextViews. The inflate overloads create the view and hand it to bind, which looks up app_icon,
 * app_name and tv_num in that order. It builds the binding only if all three exist, and otherwise
 * throws a NullPointerException with the resource name of the first missing id.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class ItemResourceApplicationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView tvNum;

  private ItemResourceApplicationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourceApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; addView attaches the root afterwards only
    // when attachToParent is true, and with a null parent that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_resource_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceApplicationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If app_icon is present but app_name is missing, id still holds app_name when the block is
    // left, so the message names app_name and tv_num is not searched.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast unchecked; a root that is not a RelativeLayout throws ClassCastException
      // after the three lookups pass.
      return new ItemResourceApplicationBinding((RelativeLayout) rootView, appIcon, appName, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
