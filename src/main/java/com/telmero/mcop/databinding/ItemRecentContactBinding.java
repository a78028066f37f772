/*
 * Exposes the views of the item_recent_contact layout as typed final fields: a nested
 * RelativeLayout and LinearLayout, two ImageViews and three TextViews under a LinearLayout root.
 * Callers inflate through either overload or bind an existing view, and every route ends in bind,
 * which resolves the seven children by id in the order of the fields. The binding is built only
 * when all seven are found. Otherwise the first failing id is reported by resource name in a
 * NullPointerException.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class ItemRecentContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contactDetail;

  @NonNull
  public final ImageView contactImage;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final ImageView ivCall;

  /**
   * Found by id in bind, so unlike the root this is a LinearLayout nested inside the root's
   * hierarchy rather than the root itself.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView userCode;

  @NonNull
  public final TextView userPosition;

  private ItemRecentContactBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contactDetail, @NonNull ImageView contactImage,
      @NonNull TextView contactName, @NonNull ImageView ivCall, @NonNull LinearLayout llItem,
      @NonNull TextView userCode, @NonNull TextView userPosition) {
    this.rootView = rootView;
    this.contactDetail = contactDetail;
    this.contactImage = contactImage;
    this.contactName = contactName;
    this.ivCall = ivCall;
    this.llItem = llItem;
    this.userCode = userCode;
    this.userPosition = userPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by addView only on request; a true flag with
    // a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_recent_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example trace: if contact_detail, contact_image and contact_name are found but iv_call is
    // missing, the block is left with id set to iv_call, so the message names it and ll_item,
    // user_code and user_position are never searched.
    missingId: {
      id = R.id.contact_detail;
      RelativeLayout contactDetail = ViewBindings.findChildViewById(rootView, id);
      if (contactDetail == null) {
        break missingId;
      }

      id = R.id.contact_image;
      ImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ll_item;
      // Any view with the ll_item id that is not a LinearLayout throws ClassCastException at this
      // assignment rather than reaching the null check.
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.user_code;
      TextView userCode = ViewBindings.findChildViewById(rootView, id);
      if (userCode == null) {
        break missingId;
      }

      id = R.id.user_position;
      TextView userPosition = ViewBindings.findChildViewById(rootView, id);
      if (userPosition == null) {
        break missingId;
      }

      // The root is cast unchecked to LinearLayout; another root type throws ClassCastException
      // after all seven lookups succeed.
      return new ItemRecentContactBinding((LinearLayout) rootView, contactDetail, contactImage,
          contactName, ivCall, llItem, userCode, userPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
