/*
 * Binds the headline_list_item layout, a LinearLayout row with an image, three text views and a
 * reference to the row itself, so one list entry can be filled without repeated lookups. Views
 * come from inflate, which always hands its new root to bind, or from bind given a row built
 * elsewhere. bind checks the four children in order and builds the binding only when all of them
 * exist.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class HeadlineListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headlineImage;

  @NonNull
  public final TextView headlineRead;

  @NonNull
  public final TextView headlineTime;

  @NonNull
  public final TextView headlineTitle;

  /**
   * Refers to the same LinearLayout as rootView; bind fills both from a single cast.
   */
  @NonNull
  public final LinearLayout llItem;

  private HeadlineListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView headlineImage,
      @NonNull TextView headlineRead, @NonNull TextView headlineTime,
      @NonNull TextView headlineTitle, @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.headlineImage = headlineImage;
    this.headlineRead = headlineRead;
    this.headlineTime = headlineTime;
    this.headlineTitle = headlineTitle;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadlineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the row gets layout params from that parent but
    // stays detached, leaving attachment to the caller.
    View root = inflater.inflate(R.layout.headline_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookup order is image, read, time, title; if both time and title are missing, id still
      // holds headline_time when the break fires, so only that one is reported.
      id = R.id.headline_image;
      ImageView headlineImage = ViewBindings.findChildViewById(rootView, id);
      if (headlineImage == null) {
        break missingId;
      }

      id = R.id.headline_read;
      TextView headlineRead = ViewBindings.findChildViewById(rootView, id);
      if (headlineRead == null) {
        break missingId;
      }

      id = R.id.headline_time;
      TextView headlineTime = ViewBindings.findChildViewById(rootView, id);
      if (headlineTime == null) {
        break missingId;
      }

      id = R.id.headline_title;
      TextView headlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (headlineTitle == null) {
        break missingId;
      }

      // No id lookup here: the row itself serves as llItem, and a root that is not a LinearLayout
      // throws ClassCastException only after all four children are found.
      LinearLayout llItem = (LinearLayout) rootView;

      return new HeadlineListItemBinding((LinearLayout) rootView, headlineImage, headlineRead,
          headlineTime, headlineTitle, llItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
