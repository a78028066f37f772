/*
 * Binds the version_update_popup layout, exposing an EditText, a FrameLayout, a LinearLayout
 * container, two TextViews and two Buttons under a LinearLayout root. inflate creates the root
 * without attaching it and hands it to bind. bind checks the seven ids in field order and builds
 * the holder only if every one is present. The first absent id stops the search and is reported by
 * resource name in a NullPointerException.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class VersionUpdatePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final Button versionchecklibVersionDialogCancel;

  @NonNull
  public final Button versionchecklibVersionDialogCommit;

  private VersionUpdatePopupBinding(@NonNull LinearLayout rootView, @NonNull EditText edtContent,
      @NonNull FrameLayout flCancel, @NonNull LinearLayout llButton, @NonNull TextView tvCancel,
      @NonNull TextView tvHint, @NonNull Button versionchecklibVersionDialogCancel,
      @NonNull Button versionchecklibVersionDialogCommit) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.flCancel = flCancel;
    this.llButton = llButton;
    this.tvCancel = tvCancel;
    this.tvHint = tvHint;
    this.versionchecklibVersionDialogCancel = versionchecklibVersionDialogCancel;
    this.versionchecklibVersionDialogCommit = versionchecklibVersionDialogCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionUpdatePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the popup root inflates with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionUpdatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the popup root itself, which bind then searches, rather than
    // the parent. addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.version_update_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionUpdatePopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edt_content;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.ll_button;
      // ll_button and the root are both LinearLayouts, but only ll_button is looked up; the root
      // is taken from the argument by cast.
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.versionchecklib_version_dialog_cancel;
      // Both Buttons must exist in this layout even though they are checked last. A missing cancel
      // button is reported before a missing commit button.
      Button versionchecklibVersionDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (versionchecklibVersionDialogCancel == null) {
        break missingId;
      }

      id = R.id.versionchecklib_version_dialog_commit;
      Button versionchecklibVersionDialogCommit = ViewBindings.findChildViewById(rootView, id);
      if (versionchecklibVersionDialogCommit == null) {
        break missingId;
      }

      // All seven lookups have succeeded at this point, and only then is the root cast to
      // LinearLayout. A root of a different class fails here with ClassCastException.
      return new VersionUpdatePopupBinding((LinearLayout) rootView, edtContent, flCancel, llButton,
          tvCancel, tvHint, versionchecklibVersionDialogCancel, versionchecklibVersionDialogCommit);
    }
    // Example: with edt_content, fl_cancel and ll_button present but tv_cancel absent, id still
    // holds R.id.tv_cancel, so the message names tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
