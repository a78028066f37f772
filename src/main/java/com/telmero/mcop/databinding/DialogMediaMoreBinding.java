/*
 * Inflates the dialog_media_more layout and holds typed references to six of its child views plus
 * the LinearLayout root. Both inflate overloads end in bind, which looks up every id in a fixed
 * order and either returns a fully filled instance or throws. The constructor is private, so bind
 * is the only way to build one. Every field is final and set once, so an instance reflects the
 * view tree as it stood when bind ran.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class DialogMediaMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ctlMoreOpen;

  @NonNull
  public final ConstraintLayout ctlSave;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View vDownloadBg;

  @NonNull
  public final View vMore;

  @NonNull
  public final View vMoreBg;

  private DialogMediaMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ctlMoreOpen, @NonNull ConstraintLayout ctlSave,
      @NonNull TextView tvCancel, @NonNull View vDownloadBg, @NonNull View vMore,
      @NonNull View vMoreBg) {
    this.rootView = rootView;
    this.ctlMoreOpen = ctlMoreOpen;
    this.ctlSave = ctlSave;
    this.tvCancel = tvCancel;
    this.vDownloadBg = vDownloadBg;
    this.vMore = vMore;
    this.vMoreBg = vMoreBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout attributes on the layout's root element are not turned into
    // layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, so bind always gets the inflated root rather than the
    // parent; a given parent only supplies layout params. When attachToParent is true the parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_media_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ctl_more_open;
      // findChildViewById searches below rootView, never rootView itself. The inferred generic
      // type means a view with this id but of another class fails here with ClassCastException.
      ConstraintLayout ctlMoreOpen = ViewBindings.findChildViewById(rootView, id);
      if (ctlMoreOpen == null) {
        break missingId;
      }

      id = R.id.ctl_save;
      ConstraintLayout ctlSave = ViewBindings.findChildViewById(rootView, id);
      if (ctlSave == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.v_download_bg;
      View vDownloadBg = ViewBindings.findChildViewById(rootView, id);
      if (vDownloadBg == null) {
        break missingId;
      }

      id = R.id.v_more;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.v_more_bg;
      View vMoreBg = ViewBindings.findChildViewById(rootView, id);
      if (vMoreBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogMediaMoreBinding((LinearLayout) rootView, ctlMoreOpen, ctlSave, tvCancel,
          vDownloadBg, vMore, vMoreBg);
    }
    // Turns the int id of the first missing view into its resource name for the message. For
    // example, if ctl_save and v_more are both absent, only ctl_save is reported, because the
    // checks stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
