/*
 * Binds the view_media_center layout by finding one ShapeableImageView and three TextViews under a
 * ConstraintLayout root and holding them in final fields. Both inflate overloads end in bind. bind
 * returns the object only when every child is found; otherwise it throws with the resource name of
 * the first missing id.
 */
package com.telmero.f_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmero.f_home.R;

public final class ViewMediaCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvTitle;

  private ViewMediaCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivPic, @NonNull TextView tvDate, @NonNull TextView tvRead,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvDate = tvDate;
    this.tvRead = tvRead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMediaCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMediaCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that adding to the parent is a separate step below. A non-null parent
    // still supplies layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_media_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMediaCenterBinding bind(@NonNull View rootView) {
    // The first missing child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_pic;
      ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root of another view type.
      return new ViewMediaCenterBinding((ConstraintLayout) rootView, ivPic, tvDate, tvRead,
          tvTitle);
    }
    // Turns the int id into a readable name for the message, for example one ending in id/tv_read
    // when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
