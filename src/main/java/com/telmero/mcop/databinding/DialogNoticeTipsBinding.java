/*
 * Binds the notice-tips dialog layout, rooted in a ConstraintLayout, to typed fields for a
 * ScrollView, four TextViews and three plain Views. Both inflate overloads build the view tree and
 * pass it to bind, which resolves each child once by ID so callers can use the fields directly.
 * Binding fails fast with a NullPointerException naming the first missing resource, so a broken
 * layout surfaces at creation rather than on first use.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telmero.mcop.R;

public final class DialogNoticeTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView nsScroll;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vClose;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View viewLine;

  private DialogNoticeTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView nsScroll,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTipsContent,
      @NonNull TextView tvTitle, @NonNull View vClose, @NonNull View vLine2,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.nsScroll = nsScroll;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTipsContent = tvTipsContent;
    this.tvTitle = tvTitle;
    this.vClose = vClose;
    this.vLine2 = vLine2;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the one-argument overload, the view is added to parent by hand after inflation, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_notice_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so one throw site serves all eight checks; because lookups run in a fixed order, a
    // layout missing both tv_cancel and v_close reports tv_cancel.
    missingId: {
      id = R.id.ns_scroll;
      ScrollView nsScroll = rootView.findViewById(id);
      if (nsScroll == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      TextView tvTipsContent = rootView.findViewById(id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = rootView.findViewById(id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here even after every child was found.
      return new DialogNoticeTipsBinding((ConstraintLayout) rootView, nsScroll, tvCancel, tvConfirm,
          tvTipsContent, tvTitle, vClose, vLine2, viewLine);
    }
    // getResourceName returns the full package:type/entry form, for example
    // com.telmero.mcop:id/tv_title, which makes the failing view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
