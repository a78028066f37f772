/*
 * Binds the layout_web_view layout, whose root is itself the imported WebView type, so there are
 * no children to look up and no missing-id path. Both inflate overloads end in bind, which only
 * checks for null and casts.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmero.mcop.R;
import com.tencent.smtt.sdk.WebView;

public final class LayoutWebViewBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webViewCommon;

  private LayoutWebViewBinding(@NonNull WebView rootView, @NonNull WebView webViewCommon) {
    this.rootView = rootView;
    this.webViewCommon = webViewCommon;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView and done only on request; with a null parent that call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebViewBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with a named message when a null view is passed in spite of the
    // annotation, before the cast below would fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so webViewCommon and rootView hold the same WebView; a root of
    // any other type throws ClassCastException here.
    WebView webView = (WebView) rootView;

    return new LayoutWebViewBinding((WebView) rootView, webView);
  }
}
