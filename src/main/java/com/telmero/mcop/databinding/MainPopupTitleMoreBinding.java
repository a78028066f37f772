/*
 * Binds the main_popup_title_more layout, a FrameLayout root with two TextView children exposed as
 * fields. Both inflate overloads build the view tree and hand its root to bind. bind resolves the
 * create-group text first and the scan text second, and builds the binding only when both are
 * found.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class MainPopupTitleMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCreateGroup;

  @NonNull
  public final TextView btnScan;

  private MainPopupTitleMoreBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCreateGroup,
      @NonNull TextView btnScan) {
    this.rootView = rootView;
    this.btnCreateGroup = btnCreateGroup;
    this.btnScan = btnScan;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPopupTitleMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPopupTitleMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so root is the inflated FrameLayout rather than parent; when
    // attachToParent is true, the addView call needs parent to be non-null.
    View root = inflater.inflate(R.layout.main_popup_title_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPopupTitleMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If btn_create_group is absent, the block exits before btn_scan is looked up, so only that
    // first id is named in the exception.
    missingId: {
      id = R.id.btn_create_group;
      TextView btnCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateGroup == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      TextView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; any other root type throws
      // ClassCastException here, even after both children were found.
      return new MainPopupTitleMoreBinding((FrameLayout) rootView, btnCreateGroup, btnScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
