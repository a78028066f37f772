/*
 * Gives typed access to the eight child views of the activity_simple_web_view layout, rooted at a
 * ConstraintLayout. Both inflate overloads end in bind, which finds each child in a fixed order
 * and builds the instance only when all eight were found; otherwise it throws naming the first
 * absent ID. webViewCommon here is the platform android.webkit.WebView, so code written against it
 * uses that API.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class ActivitySimpleWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final RelativeLayout llTitleBar;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webViewCommon;

  @NonNull
  public final RelativeLayout webViewContainer;

  @NonNull
  public final RelativeLayout webViewError;

  /**
   * Private and unchecked; bind is its only caller and passes views it already tested for null.
   */
  private ActivitySimpleWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ivBack, @NonNull ImageButton ivClose,
      @NonNull RelativeLayout llTitleBar, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull WebView webViewCommon, @NonNull RelativeLayout webViewContainer,
      @NonNull RelativeLayout webViewError) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llTitleBar = llTitleBar;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.webViewCommon = webViewCommon;
    this.webViewContainer = webViewContainer;
    this.webViewError = webViewError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; it is
   * also passed to the inflater so the root's layout_ attributes become LayoutParams even without
   * attaching.
   */
  @NonNull
  public static ActivitySimpleWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_simple_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first null lookup leaves the block with id still naming it; if iv_back is found but
    // iv_Close is not, the six later IDs are never searched and the message names iv_Close.
    missingId: {
      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_Close;
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      RelativeLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view_common;
      WebView webViewCommon = ViewBindings.findChildViewById(rootView, id);
      if (webViewCommon == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      RelativeLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      id = R.id.web_view_error;
      RelativeLayout webViewError = ViewBindings.findChildViewById(rootView, id);
      if (webViewError == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout and runs only after
      // all eight lookups pass.
      return new ActivitySimpleWebViewBinding((ConstraintLayout) rootView, ivBack, ivClose,
          llTitleBar, tvRight, tvTitle, webViewCommon, webViewContainer, webViewError);
    }
    // The message carries the resource name of the failed ID, and an exception is thrown instead
    // of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
