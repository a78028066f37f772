/*
 * Gives typed access to four views of the activity_capture layout: the back button, the flash and
 * picture images, and the ZBar scanner view. Either inflate overload inflates the layout and hands
 * its root to bind. bind finds each of the four views in a fixed order and builds the holder only
 * when all are present; otherwise it throws, naming the first missing id.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.telmero.mcop.R;

public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivFlashLight;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ZBarView zxScan;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once built.
   */
  private ActivityCaptureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ivBack,
      @NonNull ImageView ivFlashLight, @NonNull ImageView ivPicture, @NonNull ZBarView zxScan) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFlashLight = ivFlashLight;
    this.ivPicture = ivPicture;
    this.zxScan = zxScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the inflated root itself while still applying
    // parent's layout parameters. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_flash_light;
      ImageView ivFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashLight == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.zx_scan;
      ZBarView zxScan = ViewBindings.findChildViewById(rootView, id);
      if (zxScan == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type throws
      // ClassCastException here.
      return new ActivityCaptureBinding((ConstraintLayout) rootView, ivBack, ivFlashLight,
          ivPicture, zxScan);
    }
    // If iv_picture is absent, id still holds R.id.iv_picture, so the message ends with a name of
    // the form package:id/iv_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
