/*
 * Holds typed references to the views of the item_menu_skeleton layout: four ImageViews and two
 * TextViews under a LinearLayout root. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated view to bind, and both paths end in bind. bind
 * looks up each child by id and builds the binding only when every one is present. The first id
 * that cannot be found is turned into its resource name and reported in a NullPointerException, so
 * a layout edit that drops or renames one of these ids fails as soon as the binding is made.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class ItemMenuSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon1;

  @NonNull
  public final ImageView appIcon2;

  @NonNull
  public final ImageView appIcon3;

  @NonNull
  public final ImageView appIcon4;

  @NonNull
  public final TextView tvApplicationType;

  @NonNull
  public final TextView tvMore;

  private ItemMenuSkeletonBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon1,
      @NonNull ImageView appIcon2, @NonNull ImageView appIcon3, @NonNull ImageView appIcon4,
      @NonNull TextView tvApplicationType, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.appIcon1 = appIcon1;
    this.appIcon2 = appIcon2;
    this.appIcon3 = appIcon3;
    this.appIcon4 = appIcon4;
    this.tvApplicationType = tvApplicationType;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout attributes have no parent to resolve against,
    // so the returned root carries no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is passed only so the root's
    // layout params are built for it; attaching happens through addView and only when
    // attachToParent is true, so a true flag with a null parent throws a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.item_menu_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSkeletonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id still holds the
    // one that failed; for example, if app_icon_1 and app_icon_2 exist but app_icon_3 does not,
    // the exception names app_icon_3 and the last three ids are never checked.
    missingId: {
      id = R.id.app_icon_1;
      ImageView appIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (appIcon1 == null) {
        break missingId;
      }

      id = R.id.app_icon_2;
      ImageView appIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (appIcon2 == null) {
        break missingId;
      }

      id = R.id.app_icon_3;
      ImageView appIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (appIcon3 == null) {
        break missingId;
      }

      id = R.id.app_icon_4;
      ImageView appIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (appIcon4 == null) {
        break missingId;
      }

      id = R.id.tv_application_type;
      TextView tvApplicationType = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationType == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException, but only after all six lookups have succeeded.
      return new ItemMenuSkeletonBinding((LinearLayout) rootView, appIcon1, appIcon2, appIcon3,
          appIcon4, tvApplicationType, tvMore);
    }
    // getResourceName turns the int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
