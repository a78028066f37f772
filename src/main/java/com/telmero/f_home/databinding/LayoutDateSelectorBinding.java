/*
 * Binds the layout_date_selector layout and exposes three NumberPicker views, for day, month and
 * year, under a ConstraintLayout root. An instance comes from inflate, which builds the tree and
 * hands its root to bind, or from bind on a root the caller already holds. bind checks the pickers
 * in the order day, month, year and throws at the first one it cannot find, so a returned binding
 * has all three. Nothing here sets the pickers' ranges or values.
 */
package com.telmero.f_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.f_home.R;
import com.loper7.date_time_picker.number_picker.NumberPicker;

public final class LayoutDateSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are in day, month, year order, the same order as the constructor arguments and the
   * lookups in bind.
   */
  @NonNull
  public final NumberPicker npDatetimeDay;

  @NonNull
  public final NumberPicker npDatetimeMonth;

  @NonNull
  public final NumberPicker npDatetimeYear;

  private LayoutDateSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker npDatetimeDay, @NonNull NumberPicker npDatetimeMonth,
      @NonNull NumberPicker npDatetimeYear) {
    this.rootView = rootView;
    this.npDatetimeDay = npDatetimeDay;
    this.npDatetimeMonth = npDatetimeMonth;
    this.npDatetimeYear = npDatetimeYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies LayoutParams for the root; attaching is left to addView so that the
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_date_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDateSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.np_datetime_day;
      NumberPicker npDatetimeDay = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeDay == null) {
        break missingId;
      }

      id = R.id.np_datetime_month;
      NumberPicker npDatetimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeMonth == null) {
        break missingId;
      }

      id = R.id.np_datetime_year;
      NumberPicker npDatetimeYear = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeYear == null) {
        break missingId;
      }

      return new LayoutDateSelectorBinding((ConstraintLayout) rootView, npDatetimeDay,
          npDatetimeMonth, npDatetimeYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout that lacks np_datetime_month but has the other two fails with the month
    // id, and the year lookup is never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
