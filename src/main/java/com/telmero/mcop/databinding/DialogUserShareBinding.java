/*
 * Inflates the dialog_user_share layout and exposes its LinearLayout root, a button and an image
 * view. inflate feeds its result into bind, which checks the two child ids in order and then
 * builds the instance through the private constructor. Any missing child stops binding with an
 * exception naming that id.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class DialogUserShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btUserShare;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout layoutAddForum;

  private DialogUserShareBinding(@NonNull LinearLayout rootView, @NonNull Button btUserShare,
      @NonNull ImageView ivQrcode, @NonNull LinearLayout layoutAddForum) {
    this.rootView = rootView;
    this.btUserShare = btUserShare;
    this.ivQrcode = ivQrcode;
    this.layoutAddForum = layoutAddForum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so bind sees the inflated root, not the parent.
    // A null parent with attachToParent set makes addView throw.
    View root = inflater.inflate(R.layout.dialog_user_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_user_share;
      Button btUserShare = ViewBindings.findChildViewById(rootView, id);
      if (btUserShare == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      // This is not a lookup: layoutAddForum is rootView itself, so it and getRoot() return the
      // same object. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutAddForum = (LinearLayout) rootView;

      return new DialogUserShareBinding((LinearLayout) rootView, btUserShare, ivQrcode,
          layoutAddForum);
    }
    // Only the first id that failed in the order bt_user_share, iv_qrcode is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
