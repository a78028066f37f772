/*
 * Gives typed access to item_group_choose_file: a LinearLayout root holding two ImageViews and
 * four TextViews. inflate builds the tree and passes its root to bind. bind runs six id lookups in
 * field order and constructs the holder only after all of them succeed. The first failure ends the
 * lookups and throws with that view's resource name.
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

@SuppressWarnings("UnusedDeclaration")
public final class ItemGroupChooseFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as an ImageView, so it has no checked state of its own; the caller must track any
   * selection and show it in this view.
   */
  @NonNull
  public final ImageView cbChecked;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * The constructor is private, so bind is the only way to build an instance, which keeps every
   * field non-null.
   */
  private ItemGroupChooseFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView cbChecked,
      @NonNull ImageView ivFileType, @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
      @NonNull TextView tvPublishTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cbChecked = cbChecked;
    this.ivFileType = ivFileType;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvPublishTime = tvPublishTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupChooseFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChooseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent only for layout params; it is attached below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_choose_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChooseFileBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // cb_checked is the one lookup that the item_group_file binding lacks; the other five match
      // it id for id.
      id = R.id.cb_checked;
      ImageView cbChecked = ViewBindings.findChildViewById(rootView, id);
      if (cbChecked == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast fixes the root element as a LinearLayout; any other root type throws here.
      return new ItemGroupChooseFileBinding((LinearLayout) rootView, cbChecked, ivFileType, tvFileName,
          tvFileSize, tvPublishTime, tvUserName);
    }
    // If cb_checked is present but tv_file_size is absent, the lookups stop at the fourth check
    // and the message names tv_file_size. The fifth and sixth checks are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
