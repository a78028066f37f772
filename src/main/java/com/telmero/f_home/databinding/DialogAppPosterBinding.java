/*
 * Holds typed references to the four child views of the dialog_app_poster layout under a
 * ConstraintLayout root. Both inflate overloads inflate that layout and pass it to bind, which
 * looks up each child by id and either builds the object or throws, naming the first id it could
 * not find.
 */
package com.telmero.f_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.f_home.R;

public final class DialogAppPosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vBtnTips;

  @NonNull
  public final View vClose;

  @NonNull
  public final View vPoster;

  private DialogAppPosterBinding(@NonNull ConstraintLayout rootView, @NonNull View vBg,
      @NonNull View vBtnTips, @NonNull View vClose, @NonNull View vPoster) {
    this.rootView = rootView;
    this.vBg = vBg;
    this.vBtnTips = vBtnTips;
    this.vClose = vClose;
    this.vPoster = vPoster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppPosterBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing id is reported.
    int id;
    // Each failed check breaks out of this block with id still set to the view that was not found;
    // for example, with v_bg and v_btn_tips present but v_close absent, id holds R.id.v_close and
    // the message below carries its resource name.
    missingId: {
      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_btn_tips;
      View vBtnTips = ViewBindings.findChildViewById(rootView, id);
      if (vBtnTips == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_poster;
      View vPoster = ViewBindings.findChildViewById(rootView, id);
      if (vPoster == null) {
        break missingId;
      }

      return new DialogAppPosterBinding((ConstraintLayout) rootView, vBg, vBtnTips, vClose,
          vPoster);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
