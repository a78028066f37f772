/*
 * Binds skeleton_notice_list_item. Its ConstraintLayout root is exposed twice, through getRoot and
 * as llItem, beside one required child, v_bg. bind is the only way to get an instance, and it
 * throws, naming the id, when v_bg is absent.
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

public final class SkeletonNoticeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is set from the root cast in bind, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final View vBg;

  private SkeletonNoticeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llItem, @NonNull View vBg) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonNoticeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonNoticeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_notice_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonNoticeListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before the missing-id check can report anything.
      ConstraintLayout llItem = (ConstraintLayout) rootView;

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new SkeletonNoticeListItemBinding((ConstraintLayout) rootView, llItem, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // v_bg is the only id looked up, so this message can only ever name v_bg.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
