/*
 * Gives typed access to the headline_header layout, a RelativeLayout root with one BGABanner
 * child. inflate creates the views and passes the root to bind, which needs just one lookup before
 * it constructs the binding.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.telmero.mcop.R;

public final class HeadlineHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BGABanner headlineBanner;

  private HeadlineHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull BGABanner headlineBanner) {
    this.rootView = rootView;
    this.headlineBanner = headlineBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadlineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Leaving the view unattached here keeps the returned view as the layout's root rather than
    // the parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.headline_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.headline_banner;
      // The search covers only views below rootView, so the banner must sit inside this header
      // rather than be the root itself.
      BGABanner headlineBanner = ViewBindings.findChildViewById(rootView, id);
      if (headlineBanner == null) {
        break missingId;
      }

      return new HeadlineHeaderBinding((RelativeLayout) rootView, headlineBanner);
    }
    // Reached only when headline_banner is absent, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
