/*
 * Wraps the item_party_position layout, a FrameLayout root with one TextView, in a binding with a
 * typed field for that text. Inflating and binding both go through bind, which requires the
 * tv_party_position child and throws a NullPointerException with its resource name when it is not
 * found.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class ItemPartyPositionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPartyPosition;

  private ItemPartyPositionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPartyPosition) {
    this.rootView = rootView;
    this.tvPartyPosition = tvPartyPosition;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use FrameLayout methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView when asked for,
    // which throws a NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.item_party_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyPositionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_party_position;
      TextView tvPartyPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyPosition == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException even though
      // the child was found.
      return new ItemPartyPositionBinding((FrameLayout) rootView, tvPartyPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
