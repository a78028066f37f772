/*
 * Gives typed access to the views of the activity_group_manage layout, whose root is a
 * LinearLayout. Both inflate overloads build that layout and hand the tree to bind. bind finds all
 * five required children by id before the private constructor runs, so a returned instance never
 * holds a null view.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ActivityGroupManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cbTop;

  @NonNull
  public final LinearLayout llDismissGroup;

  @NonNull
  public final LinearLayout llOwnerManage;

  @NonNull
  public final LinearLayout llTransferGroupOwner;

  @NonNull
  public final SuperTextView tvSuperText;

  /**
   * Private, so every instance comes from bind after each of its lookups has succeeded.
   */
  private ActivityGroupManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView cbTop,
      @NonNull LinearLayout llDismissGroup, @NonNull LinearLayout llOwnerManage,
      @NonNull LinearLayout llTransferGroupOwner, @NonNull SuperTextView tvSuperText) {
    this.rootView = rootView;
    this.cbTop = cbTop;
    this.llDismissGroup = llDismissGroup;
    this.llOwnerManage = llOwnerManage;
    this.llTransferGroupOwner = llTransferGroupOwner;
    this.tvSuperText = tvSuperText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from its
    // attributes; attaching happens below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    // Lookups run in field order and the first absent view ends the block, so only that one is
    // reported.
    missingId: {
      id = R.id.cb_top;
      ImageView cbTop = ViewBindings.findChildViewById(rootView, id);
      if (cbTop == null) {
        break missingId;
      }

      id = R.id.ll_dismiss_group;
      LinearLayout llDismissGroup = ViewBindings.findChildViewById(rootView, id);
      if (llDismissGroup == null) {
        break missingId;
      }

      id = R.id.ll_owner_manage;
      LinearLayout llOwnerManage = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerManage == null) {
        break missingId;
      }

      id = R.id.ll_transfer_group_owner;
      LinearLayout llTransferGroupOwner = ViewBindings.findChildViewById(rootView, id);
      if (llTransferGroupOwner == null) {
        break missingId;
      }

      id = R.id.tv_super_text;
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      return new ActivityGroupManageBinding((LinearLayout) rootView, cbTop, llDismissGroup,
          llOwnerManage, llTransferGroupOwner, tvSuperText);
    }
    // For example, with no ll_owner_manage child, id still holds R.id.ll_owner_manage, and
    // getResourceName turns it into the full resource name that ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
