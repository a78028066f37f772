/*
 * Binds view_item_notice: a ConstraintLayout root with two required text views, tv_date and
 * tv_title. inflate builds the tree and hands its root to bind, which looks up tv_date, then
 * tv_title, and throws naming the first one missing.
 */
package com.telmero.f_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.f_home.R;

public final class ViewItemNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * FragmentNoticeBinding has a field with the same id name, tv_date; they never clash because
   * each bind searches only the tree it is given.
   */
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private ViewItemNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and gets no LayoutParams from a parent; the three-argument overload
    // takes a parent for that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewItemNoticeBinding((ConstraintLayout) rootView, tvDate, tvTitle);
    }
    // If both children are missing, only tv_date is named, because its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
