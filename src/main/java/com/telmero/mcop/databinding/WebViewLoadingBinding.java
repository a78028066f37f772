/*
 * Wraps the overlay shown while a web page loads, exposing its frame and progress bar. inflate
 * builds the web_view_loading layout, and bind checks that the one child, the progress bar, exists
 * before creating the binding. If it is missing, bind throws with that id's resource name.
 * loadingLayout and the private root are the same FrameLayout.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

/**
 * H5页面加载时提示
 */
public final class WebViewLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  private WebViewLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingLayout,
      @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root itself comes back. When attaching is requested,
    // addView does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.web_view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    FrameLayout loadingLayout = (FrameLayout) rootView;
    int id;
    // The root is cast before this block, so a root that is not a FrameLayout throws
    // ClassCastException before any lookup. loading_progress is the only child searched for.
    missingId: {
      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      return new WebViewLoadingBinding((FrameLayout) rootView, loadingLayout, loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
