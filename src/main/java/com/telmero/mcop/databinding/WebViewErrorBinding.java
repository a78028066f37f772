/*
 * Wraps the page shown when a web page fails to load, giving typed access to its icon, reload
 * text, error code text and error info text. inflate builds the web_view_error layout and passes
 * it to bind. bind checks four children by id and throws, naming the first one missing, if any is
 * absent. The root RelativeLayout is exposed both privately through getRoot and publicly as
 * loadErrorLayout, and both are the same object.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

/**
 * H5加载遇到异常时的显示页
 */
public final class WebViewErrorBinding implements ViewBinding {
  /**
   * Same object as loadErrorLayout, because bind assigns both from the one root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final RelativeLayout loadErrorLayout;

  @NonNull
  public final TextView reloadTv;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvShowErrorInfo;

  private WebViewErrorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView errorIv,
      @NonNull RelativeLayout loadErrorLayout, @NonNull TextView reloadTv,
      @NonNull TextView tvErrorCode, @NonNull TextView tvShowErrorInfo) {
    this.rootView = rootView;
    this.errorIv = errorIv;
    this.loadErrorLayout = loadErrorLayout;
    this.reloadTv = reloadTv;
    this.tvErrorCode = tvErrorCode;
    this.tvShowErrorInfo = tvShowErrorInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root. The caller's attachToParent choice is applied
    // by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.web_view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id set to that view's id, so only the first missing child
    // is reported.
    missingId: {
      id = R.id.error_iv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      // Not looked up: the root is the layout itself, so it is cast rather than searched for and
      // can never be the reported missing id.
      RelativeLayout loadErrorLayout = (RelativeLayout) rootView;

      id = R.id.reload_tv;
      TextView reloadTv = ViewBindings.findChildViewById(rootView, id);
      if (reloadTv == null) {
        break missingId;
      }

      id = R.id.tv_error_code;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = R.id.tv_show_error_info;
      TextView tvShowErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvShowErrorInfo == null) {
        break missingId;
      }

      return new WebViewErrorBinding((RelativeLayout) rootView, errorIv, loadErrorLayout,
          reloadTv, tvErrorCode, tvShowErrorInfo);
    }
    // Resolves the failing id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
