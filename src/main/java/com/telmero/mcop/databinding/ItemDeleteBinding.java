/*
 * Wraps the item_delete layout, whose FrameLayout root is the only view it binds. inflate creates
 * the tree, and bind simply casts the root, with no child lookups that could fail.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmero.mcop.R;

@SuppressWarnings("UnusedDeclaration")
public final class ItemDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemDeleteBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeleteBinding bind(@NonNull View rootView) {
    // A null root is rejected with an exception naming the parameter, before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here; apart from null, this is
    // the only failure.
    return new ItemDeleteBinding((FrameLayout) rootView);
  }
}
