/*
 * Binds the headline_loadmore_footer layout, a RelativeLayout root holding a ProgressBar and a
 * TextView, and also exposes the root as listLoadMoreFooter. inflate creates the tree detached,
 * adds it to the parent only when asked, and passes it to bind. bind fetches both children and
 * fails on the first one absent.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class HeadlineLoadmoreFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; no separate view with its own id lookup backs this field.
   */
  @NonNull
  public final RelativeLayout listLoadMoreFooter;

  @NonNull
  public final ProgressBar listLoadProgress;

  @NonNull
  public final TextView listLoadTextView;

  private HeadlineLoadmoreFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout listLoadMoreFooter, @NonNull ProgressBar listLoadProgress,
      @NonNull TextView listLoadTextView) {
    this.rootView = rootView;
    this.listLoadMoreFooter = listLoadMoreFooter;
    this.listLoadProgress = listLoadProgress;
    this.listLoadTextView = listLoadTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineLoadmoreFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadlineLoadmoreFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps root as the footer layout itself; attaching during inflation
    // would return the parent, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.headline_loadmore_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineLoadmoreFooterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // when both children exist, and before a missing child can be reported.
      RelativeLayout listLoadMoreFooter = (RelativeLayout) rootView;

      id = R.id.list_load_progress;
      ProgressBar listLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (listLoadProgress == null) {
        break missingId;
      }

      id = R.id.list_load_textView;
      TextView listLoadTextView = ViewBindings.findChildViewById(rootView, id);
      if (listLoadTextView == null) {
        break missingId;
      }

      return new HeadlineLoadmoreFooterBinding((RelativeLayout) rootView, listLoadMoreFooter,
          listLoadProgress, listLoadTextView);
    }
    // id holds list_load_progress or list_load_textView, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
