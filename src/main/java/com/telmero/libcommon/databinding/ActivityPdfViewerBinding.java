/*
 * Gives typed access to the views of the activity_pdf_viewer layout. inflate builds the tree from
 * the layout resource and passes its root to bind, which looks up six required children by id.
 * bind returns a binding only when all six are present; otherwise it throws, naming the first
 * missing id. The constructor is private and every field is final, so a binding comes only from
 * bind and always refers to the tree it was built from.
 */
package com.telmero.libcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.telmero.libcommon.R;

public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PDFView vPdfViewer;

  @NonNull
  public final View vToolbar;

  @NonNull
  public final View vWaterMask;

  private ActivityPdfViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ivBack, @NonNull ProgressBar progressBar, @NonNull TextView tvTitle,
      @NonNull PDFView vPdfViewer, @NonNull View vToolbar, @NonNull View vWaterMask) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
    this.vPdfViewer = vPdfViewer;
    this.vToolbar = vToolbar;
    this.vWaterMask = vWaterMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into layout params until
    // the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted. The parent, if given, only
    // supplies layout params, and attaching is left to the addView below, so bind always gets the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // The checks run in a fixed order and stop at the first absent view. For example, if both
    // tv_title and v_toolbar are absent, id still holds tv_title when the block is left, so only
    // tv_title is reported.
    missingId: {
      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_pdf_viewer;
      PDFView vPdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (vPdfViewer == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      View vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      id = R.id.v_water_mask;
      View vWaterMask = ViewBindings.findChildViewById(rootView, id);
      if (vWaterMask == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new ActivityPdfViewerBinding((ConstraintLayout) rootView, ivBack, progressBar, tvTitle,
          vPdfViewer, vToolbar, vWaterMask);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
