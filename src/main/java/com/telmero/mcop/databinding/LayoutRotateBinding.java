/*
 * Binds the layout_rotate layout, whose LinearLayout root holds four RotateTextView children from
 * the app's own view package. Both inflate overloads delegate to bind, which finds rotate_1
 * through rotate_4 in order and builds the binding only when all four exist. If one is missing,
 * its resource name is given in a NullPointerException.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;
import com.telmero.mcop.view.RotateTextView;

public final class LayoutRotateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RotateTextView rotate1;

  @NonNull
  public final RotateTextView rotate2;

  @NonNull
  public final RotateTextView rotate3;

  @NonNull
  public final RotateTextView rotate4;

  private LayoutRotateBinding(@NonNull LinearLayout rootView, @NonNull RotateTextView rotate1,
      @NonNull RotateTextView rotate2, @NonNull RotateTextView rotate3,
      @NonNull RotateTextView rotate4) {
    this.rootView = rootView;
    this.rotate1 = rotate1;
    this.rotate2 = rotate2;
    this.rotate3 = rotate3;
    this.rotate4 = rotate4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRotateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and no attaching gives a detached root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView attaches the root afterwards when
    // requested, and a null parent makes that call throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRotateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If rotate_1 and rotate_2 are found but rotate_3 is absent, id holds rotate_3 when the block
    // is left, so the message names rotate_3 and rotate_4 is not searched.
    missingId: {
      id = R.id.rotate_1;
      // A view with this id that is not a RotateTextView throws ClassCastException at this
      // assignment instead of failing the null check.
      RotateTextView rotate1 = ViewBindings.findChildViewById(rootView, id);
      if (rotate1 == null) {
        break missingId;
      }

      id = R.id.rotate_2;
      RotateTextView rotate2 = ViewBindings.findChildViewById(rootView, id);
      if (rotate2 == null) {
        break missingId;
      }

      id = R.id.rotate_3;
      RotateTextView rotate3 = ViewBindings.findChildViewById(rootView, id);
      if (rotate3 == null) {
        break missingId;
      }

      id = R.id.rotate_4;
      RotateTextView rotate4 = ViewBindings.findChildViewById(rootView, id);
      if (rotate4 == null) {
        break missingId;
      }

      // The root is cast unchecked to LinearLayout; any other root type throws ClassCastException
      // after the four lookups.
      return new LayoutRotateBinding((LinearLayout) rootView, rotate1, rotate2, rotate3, rotate4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
