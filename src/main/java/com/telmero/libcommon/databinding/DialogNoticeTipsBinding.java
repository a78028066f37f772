/*
 * Gives typed access to the views of the dialog_notice_tips layout: a NestedScrollView, a Space,
 * four text views and one plain view. inflate builds the tree and hands its root to bind, which
 * finds each of the seven children by id in a fixed order. The binding is built only when every
 * child is found; the first absent id ends the search and is reported by name in a
 * NullPointerException. The root must be a ConstraintLayout for the final cast to succeed.
 */
package com.telmero.libcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.libcommon.R;

public final class DialogNoticeTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nsScroll;

  @NonNull
  public final Space spaceButton;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vRing;

  private DialogNoticeTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nsScroll, @NonNull Space spaceButton, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTipsContent, @NonNull TextView tvTitle,
      @NonNull View vRing) {
    this.rootView = rootView;
    this.nsScroll = nsScroll;
    this.spaceButton = spaceButton;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTipsContent = tvTipsContent;
    this.tvTitle = tvTitle;
    this.vRing = vRing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params until the caller places it in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call, so the returned view is the dialog's own root;
    // when attaching is requested it happens afterwards through addView on the parent.
    View root = inflater.inflate(R.layout.dialog_notice_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeTipsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Order matters for the error: if ns_scroll and tv_confirm are both absent, the block exits at
    // ns_scroll and only that id is named.
    missingId: {
      id = R.id.ns_scroll;
      NestedScrollView nsScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsScroll == null) {
        break missingId;
      }

      id = R.id.space_button;
      Space spaceButton = ViewBindings.findChildViewById(rootView, id);
      if (spaceButton == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_ring;
      View vRing = ViewBindings.findChildViewById(rootView, id);
      if (vRing == null) {
        break missingId;
      }

      // All seven views were found, so every field of the binding is non-null as its annotation
      // promises.
      return new DialogNoticeTipsBinding((ConstraintLayout) rootView, nsScroll, spaceButton,
          tvCancel, tvConfirm, tvTipsContent, tvTitle, vRing);
    }
    // Uses the id left by the last lookup, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
