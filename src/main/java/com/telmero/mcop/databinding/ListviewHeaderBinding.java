/*
 * Binds the listview_header layout: a LinearLayout root holding an arrow image, a progress bar and
 * two text views, which are exposed as final public fields. inflate builds the view tree and
 * passes its root to bind. bind looks up each child by id in a fixed order and either builds the
 * binding or fails on the first id it cannot find. The fields keep the views found at bind time
 * and are never looked up again.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class ListviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivListviewHeaderArrow;

  @NonNull
  public final ProgressBar pbListviewHeader;

  @NonNull
  public final TextView tvListviewHeaderLastUpdateTime;

  @NonNull
  public final TextView tvListviewHeaderState;

  private ListviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivListviewHeaderArrow, @NonNull ProgressBar pbListviewHeader,
      @NonNull TextView tvListviewHeaderLastUpdateTime, @NonNull TextView tvListviewHeaderState) {
    this.rootView = rootView;
    this.ivListviewHeaderArrow = ivListviewHeaderArrow;
    this.pbListviewHeader = pbListviewHeader;
    this.tvListviewHeaderLastUpdateTime = tvListviewHeaderLastUpdateTime;
    this.tvListviewHeaderState = tvListviewHeaderState;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the header root rather than parent, while parent
    // can still supply layout parameters; attaching afterwards with addView gives the same tree.
    View root = inflater.inflate(R.layout.listview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run in field order. For example, with the arrow and progress bar present but the
    // last-update text missing, the block exits with id set to
    // R.id.tv_listview_header_last_update_time, and the state text is never searched.
    missingId: {
      id = R.id.iv_listview_header_arrow;
      ImageView ivListviewHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivListviewHeaderArrow == null) {
        break missingId;
      }

      id = R.id.pb_listview_header;
      ProgressBar pbListviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (pbListviewHeader == null) {
        break missingId;
      }

      id = R.id.tv_listview_header_last_update_time;
      TextView tvListviewHeaderLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvListviewHeaderLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_listview_header_state;
      TextView tvListviewHeaderState = ViewBindings.findChildViewById(rootView, id);
      if (tvListviewHeaderState == null) {
        break missingId;
      }

      return new ListviewHeaderBinding((LinearLayout) rootView, ivListviewHeaderArrow,
          pbListviewHeader, tvListviewHeaderLastUpdateTime, tvListviewHeaderState);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
