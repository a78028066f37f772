/*
 * Inflates the fragment_web layout and holds typed references to twelve descendants of its
 * ConstraintLayout root. These include a QMUILoadingView and a WebView from com.tencent.smtt.sdk.
 * inflate hands the root to bind, which resolves each id in a fixed order and constructs the
 * instance only when every lookup has succeeded. If a lookup fails, bind throws a
 * NullPointerException naming that id. Every field is final and refers to the views found when
 * bind ran.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.tencent.smtt.sdk.WebView;

public final class FragmentWebBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final RelativeLayout llTitleBar;

  /**
   * Typed as QMUILoadingView, so the layout must declare that exact view class under loadView or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final QMUILoadingView loadView;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSetting;

  @NonNull
  public final View vTopBar;

  @NonNull
  public final View vWartermark;

  /**
   * This is com.tencent.smtt.sdk.WebView, not android.webkit.WebView, so callers work with that
   * class's API through this field.
   */
  @NonNull
  public final WebView webViewCommon;

  @NonNull
  public final RelativeLayout webViewContainer;

  @NonNull
  public final RelativeLayout webViewError;

  /**
   * Private, so only bind creates instances, after all twelve children have been found.
   */
  private FragmentWebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ivBack,
      @NonNull ImageButton ivClose, @NonNull RelativeLayout llTitleBar,
      @NonNull QMUILoadingView loadView, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull View vSetting, @NonNull View vTopBar, @NonNull View vWartermark,
      @NonNull WebView webViewCommon, @NonNull RelativeLayout webViewContainer,
      @NonNull RelativeLayout webViewError) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llTitleBar = llTitleBar;
    this.loadView = loadView;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vSetting = vSetting;
    this.vTopBar = vTopBar;
    this.vWartermark = vWartermark;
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
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind needs. The parent is
    // attached to manually and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      // findChildViewById looks only at descendants of rootView. A view with this id of a class
      // other than ImageButton throws ClassCastException here.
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

      id = R.id.loadView;
      QMUILoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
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

      id = R.id.v_setting;
      View vSetting = ViewBindings.findChildViewById(rootView, id);
      if (vSetting == null) {
        break missingId;
      }

      id = R.id.v_top_bar;
      View vTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vTopBar == null) {
        break missingId;
      }

      id = R.id.v_wartermark;
      View vWartermark = ViewBindings.findChildViewById(rootView, id);
      if (vWartermark == null) {
        break missingId;
      }

      id = R.id.web_view_common;
      // The view found under web_view_common must be the com.tencent.smtt.sdk WebView class, or
      // this assignment throws ClassCastException.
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

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentWebBinding((ConstraintLayout) rootView, ivBack, ivClose, llTitleBar,
          loadView, tvRight, tvTitle, vSetting, vTopBar, vWartermark, webViewCommon,
          webViewContainer, webViewError);
    }
    // Lookups stop at the first null, so only the earliest missing id in the sequence from iv_back
    // to web_view_error is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
