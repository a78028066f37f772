/*
 * Gives typed access to the activity_web_view_common layout: a ConstraintLayout root, exposed both
 * as getRoot() and as ctlPage, plus thirteen children found by ID. Both inflate overloads end in
 * bind, which casts the root first, then looks up the children in a fixed order and throws naming
 * the first absent one. webViewCommon is the WebView from com.tencent.smtt.sdk, not
 * android.webkit.WebView, so code using the field must use that class's API.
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

public final class ActivityWebViewCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is never looked up by ID, so it cannot cause the missing-view
   * exception.
   */
  @NonNull
  public final ConstraintLayout ctlPage;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final RelativeLayout llTitleBar;

  @NonNull
  public final QMUILoadingView loadView;

  @NonNull
  public final TextView tvCheckWebTips;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * vShare, vTopBar and vWartermark are typed as plain View, so anything beyond View methods needs
   * a cast.
   */
  @NonNull
  public final View vShare;

  @NonNull
  public final View vTopBar;

  @NonNull
  public final View vWartermark;

  @NonNull
  public final WebView webViewCommon;

  @NonNull
  public final RelativeLayout webViewContainer;

  @NonNull
  public final RelativeLayout webViewError;

  /**
   * Private and unchecked; bind is its only caller and supplies only non-null views.
   */
  private ActivityWebViewCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlPage, @NonNull ImageButton ivBack, @NonNull ImageButton ivClose,
      @NonNull RelativeLayout llTitleBar, @NonNull QMUILoadingView loadView,
      @NonNull TextView tvCheckWebTips, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull View vShare, @NonNull View vTopBar, @NonNull View vWartermark,
      @NonNull WebView webViewCommon, @NonNull RelativeLayout webViewContainer,
      @NonNull RelativeLayout webViewError) {
    this.rootView = rootView;
    this.ctlPage = ctlPage;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llTitleBar = llTitleBar;
    this.loadView = loadView;
    this.tvCheckWebTips = tvCheckWebTips;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vShare = vShare;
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
  public static ActivityWebViewCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewCommonBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type fails with ClassCastException before
    // children are searched.
    ConstraintLayout ctlPage = (ConstraintLayout) rootView;

    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If v_share is missing, the seven IDs before it were found, the five after it are never
    // searched, and the message names v_share.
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

      id = R.id.loadView;
      QMUILoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.tv_check_web_tips;
      TextView tvCheckWebTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckWebTips == null) {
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

      id = R.id.v_share;
      View vShare = ViewBindings.findChildViewById(rootView, id);
      if (vShare == null) {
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
      // The assignment casts to the SDK WebView type, so a view of another class under this ID
      // throws ClassCastException rather than being reported missing.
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

      // Argument order must follow the constructor; ctlPage and the cast root are the same object.
      return new ActivityWebViewCommonBinding((ConstraintLayout) rootView, ctlPage, ivBack, ivClose,
          llTitleBar, loadView, tvCheckWebTips, tvRight, tvTitle, vShare, vTopBar, vWartermark,
          webViewCommon, webViewContainer, webViewError);
    }
    // The failed ID's full resource name goes into the message, and an exception replaces any null
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
