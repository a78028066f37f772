/*
 * Holds typed references to the views of the activity_check_face layout. Callers either inflate
 * the layout through an inflate overload or pass an existing root to bind; both paths end in bind.
 * bind looks up nine required child views by id. It either returns a binding whose fields are all
 * non-null or throws naming the first id it could not find.
 */
package com.vellavel.libface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavel.libface.R;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public final class ActivityCheckFaceBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast from the View given to bind, so the layout must have a
   * ConstraintLayout at its root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFace;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final RingProgressBar rpbProgress;

  @NonNull
  public final TextView tvFaceTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCircle;

  @NonNull
  public final View vCircleBg;

  @NonNull
  public final View vFaceLine;

  @NonNull
  public final View vTopBg;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityCheckFaceBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flFace,
      @NonNull ImageButton ivBack, @NonNull RingProgressBar rpbProgress,
      @NonNull TextView tvFaceTips, @NonNull TextView tvTitle, @NonNull View vCircle,
      @NonNull View vCircleBg, @NonNull View vFaceLine, @NonNull View vTopBg) {
    this.rootView = rootView;
    this.flFace = flFace;
    this.ivBack = ivBack;
    this.rpbProgress = rpbProgress;
    this.tvFaceTips = tvFaceTips;
    this.tvTitle = tvTitle;
    this.vCircle = vCircle;
    this.vCircleBg = vCircleBg;
    this.vFaceLine = vFaceLine;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters on the layout's root element have no container to apply to
    // and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view afterwards. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_check_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckFaceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the error can name the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; the return inside
    // it runs only when all nine views are found.
    missingId: {
      id = R.id.fl_face;
      FrameLayout flFace = ViewBindings.findChildViewById(rootView, id);
      if (flFace == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rpb_progress;
      RingProgressBar rpbProgress = ViewBindings.findChildViewById(rootView, id);
      if (rpbProgress == null) {
        break missingId;
      }

      id = R.id.tv_face_tips;
      TextView tvFaceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_circle;
      View vCircle = ViewBindings.findChildViewById(rootView, id);
      if (vCircle == null) {
        break missingId;
      }

      id = R.id.v_circle_bg;
      View vCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (vCircleBg == null) {
        break missingId;
      }

      id = R.id.v_face_line;
      View vFaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vFaceLine == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityCheckFaceBinding((ConstraintLayout) rootView, flFace, ivBack, rpbProgress,
          tvFaceTips, tvTitle, vCircle, vCircleBg, vFaceLine, vTopBg);
    }
    // Converts the numeric id into its full resource name so the message identifies the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
