/*
 * Binds the activity_edit_group_info layout to typed view references. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up each required child by ID and
 * passes them all to the private constructor. Instances come only from bind, so every field of an
 * existing binding holds a non-null view. If a child is absent, the lookup stops at the first
 * missing ID and throws rather than returning a partial binding.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;
import com.telmero.mcop.view.CircleImageView;

public final class ActivityEditGroupInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree; layoutUser refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCreate;

  @NonNull
  public final CircleImageView contactImage;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final RelativeLayout layoutUser;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final SuperTextView tvSuperText;

  private ActivityEditGroupInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btCreate,
      @NonNull CircleImageView contactImage, @NonNull EditText etGroupName,
      @NonNull RelativeLayout layoutUser, @NonNull LinearLayout llImage,
      @NonNull SuperTextView tvSuperText) {
    this.rootView = rootView;
    this.btCreate = btCreate;
    this.contactImage = contactImage;
    this.etGroupName = etGroupName;
    this.layoutUser = layoutUser;
    this.llImage = llImage;
    this.tvSuperText = tvSuperText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters. Attaching
    // happens separately below, so passing attachToParent as true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_edit_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditGroupInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the ID that was not found. For example, if bt_create and contact_image exist but
    // et_group_name does not, the message names et_group_name.
    missingId: {
      id = R.id.bt_create;
      Button btCreate = ViewBindings.findChildViewById(rootView, id);
      if (btCreate == null) {
        break missingId;
      }

      id = R.id.contact_image;
      CircleImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.et_group_name;
      EditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      // No lookup is done here because layout_user is the root itself, so rootView is cast
      // directly and must be a RelativeLayout.
      RelativeLayout layoutUser = (RelativeLayout) rootView;

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.tv_super_text;
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      return new ActivityEditGroupInfoBinding((RelativeLayout) rootView, btCreate, contactImage,
          etGroupName, layoutUser, llImage, tvSuperText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
