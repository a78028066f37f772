/*
 * Holds the root of the skeleton_banner layout, which has no id-bound children. bind only rejects
 * a null view and wraps whatever root it gets as a plain View.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmero.mcop.R;

import java.util.Objects;

public final class SkeletonBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SkeletonBannerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so bind receives the inflated root. Attaching
    // to parent afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.skeleton_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonBannerBinding bind(@NonNull View rootView) {
    // There is no child lookup, so this null check is the only failure path; a null view throws
    // NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    return new SkeletonBannerBinding(rootView);
  }
}
