/*
 * Holds typed references to the views of the activity_login_pc layout so callers reach them
 * without repeated id lookups. Both inflate overloads end in bind, which is also the entry point
 * for a root inflated elsewhere. bind resolves each of the seven children by id and builds the
 * holder only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id, so a layout that drops or renames one of these views fails at bind time. getRoot
 * hands back the top ConstraintLayout.
 */
package com.telmero.f_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.f_login.R;

public final class ActivityLoginPcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancelLogin;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCenter;

  @NonNull
  public final View vClose;

  @NonNull
  public final View vComputer;

  @NonNull
  public final View vWhiteBg;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private ActivityLoginPcBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancelLogin, @NonNull TextView tvLogin, @NonNull TextView tvTitle,
      @NonNull View vCenter, @NonNull View vClose, @NonNull View vComputer,
      @NonNull View vWhiteBg) {
    this.rootView = rootView;
    this.tvCancelLogin = tvCancelLogin;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
    this.vCenter = vCenter;
    this.vClose = vClose;
    this.vComputer = vComputer;
    this.vWhiteBg = vWhiteBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPcBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout root itself. parent still supplies the
    // layout params, and attaching is done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_pc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id before searching, so a break out of this block leaves id naming
    // the child that was not found.
    missingId: {
      id = R.id.tv_cancel_login;
      TextView tvCancelLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelLogin == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_center;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_computer;
      View vComputer = ViewBindings.findChildViewById(rootView, id);
      if (vComputer == null) {
        break missingId;
      }

      id = R.id.v_white_bg;
      View vWhiteBg = ViewBindings.findChildViewById(rootView, id);
      if (vWhiteBg == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityLoginPcBinding((ConstraintLayout) rootView, tvCancelLogin, tvLogin,
          tvTitle, vCenter, vClose, vComputer, vWhiteBg);
    }
    // Turns the numeric id into a readable resource name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
