/*
 * Binds the dialog_authentication layout. Under a LinearLayout root, it finds an
 * ImageAuthenticationView, two ImageViews and an OnlyMoveSeekBar by id. layoutAddForum is not
 * looked up; it is the root itself. bind checks the views one at a time, and the first one missing
 * makes it throw a NullPointerException naming its id.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;
import com.telmero.mcop.view.ImageAuthenticationView;
import com.telmero.mcop.view.OnlyMoveSeekBar;

public final class DialogAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageAuthenticationView iavView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout layoutAddForum;

  @NonNull
  public final OnlyMoveSeekBar seekBar;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private DialogAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageAuthenticationView iavView, @NonNull ImageView ivClose,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout layoutAddForum,
      @NonNull OnlyMoveSeekBar seekBar) {
    this.rootView = rootView;
    this.iavView = iavView;
    this.ivClose = ivClose;
    this.ivRefresh = ivRefresh;
    this.layoutAddForum = layoutAddForum;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach the view. If attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.dialog_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iav_view;
      // The two app-specific view classes are fixed by these assignments. The layout must declare
      // ImageAuthenticationView and OnlyMoveSeekBar, or their subclasses, under these ids, or the
      // assignment throws ClassCastException.
      ImageAuthenticationView iavView = ViewBindings.findChildViewById(rootView, id);
      if (iavView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      // Uses the root directly, so layoutAddForum and rootView are one object and no missing-id
      // check applies. This cast fails if the layout's root is not a LinearLayout.
      LinearLayout layoutAddForum = (LinearLayout) rootView;

      // This lookup runs after the root assignment, so a missing seek_bar is reported only if the
      // three earlier views were found.
      id = R.id.seek_bar;
      OnlyMoveSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      return new DialogAuthenticationBinding((LinearLayout) rootView, iavView, ivClose, ivRefresh,
          layoutAddForum, seekBar);
    }
    // id holds the failing lookup's id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
