/*
 * Binds the player layout to typed fields for its PlayerView and two views, and its root
 * ConstraintLayout doubles as ctlRoot. inflate builds the tree, and bind resolves the three child
 * ids in order, throwing for the first one absent.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.telmero.mcop.R;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind casts the root into this field, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final PlayerView pvPlayer;

  @NonNull
  public final View vClose;

  @NonNull
  public final View vMore;

  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ctlRoot,
      @NonNull PlayerView pvPlayer, @NonNull View vClose, @NonNull View vMore) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
    this.pvPlayer = pvPlayer;
    this.vClose = vClose;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root; parent only supplies layout
    // params, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast precedes every lookup, so a root of another type fails with a ClassCastException
      // before any missing id is reported.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      PlayerView pvPlayer = ViewBindings.findChildViewById(rootView, R.id.pv_Player);
      if (pvPlayer == null) {
        id = R.id.pv_Player;
        break missingId;
      }

      View vClose = ViewBindings.findChildViewById(rootView, R.id.v_close);
      if (vClose == null) {
        id = R.id.v_close;
        break missingId;
      }

      View vMore = ViewBindings.findChildViewById(rootView, R.id.v_more);
      if (vMore == null) {
        id = R.id.v_more;
        break missingId;
      }

      return new ActivityPlayerBinding((ConstraintLayout) rootView, ctlRoot, pvPlayer, vClose,
          vMore);
    }
    // Only the first absent id in the order pv_Player, v_close, v_more is named, as a full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
