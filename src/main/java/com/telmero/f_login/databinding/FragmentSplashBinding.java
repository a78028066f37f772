/*
 * Holds the fragment_splash layout's root ConstraintLayout plus its loading Group, QMUILoadingView
 * and background view. Both inflate overloads end in bind, which looks up the three children by id
 * in that order. It throws a NullPointerException carrying the resource name of the first missing
 * one, so an instance exists only when all three resolve.
 */
package com.telmero.f_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.f_login.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final QMUILoadingView loadView;

  @NonNull
  public final View vLoadingBg;

  /**
   * Reached only from bind, after each view has been checked for null.
   */
  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupLoading,
      @NonNull QMUILoadingView loadView, @NonNull View vLoadingBg) {
    this.rootView = rootView;
    this.groupLoading = groupLoading;
    this.loadView = loadView;
    this.vLoadingBg = vLoadingBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout params; the view is added to it below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it identifies the child that was missing.
    missingId: {
      id = R.id.group_loading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.loadView;
      QMUILoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.v_loading_bg;
      View vLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new FragmentSplashBinding((ConstraintLayout) rootView, groupLoading, loadView,
          vLoadingBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
