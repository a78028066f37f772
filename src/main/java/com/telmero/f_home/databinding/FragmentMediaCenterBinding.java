/*
 * Binds the fragment_media_center layout, a ConstraintLayout root holding a Barrier, a
 * RecyclerView, a SegmentTabLayout and a plain view, with one final field for each. The inflate
 * overloads inflate the layout and pass it to bind, which finds each child by id and builds the
 * instance only when all four exist; otherwise it throws with the name of the missing id.
 */
package com.telmero.f_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.f_home.R;
import com.telmero.f_home.ui.view.SegmentTabLayout;

public final class FragmentMediaCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper whose position follows the views it references; it is
   * looked up and held like any other child.
   */
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final RecyclerView rvMediaList;

  @NonNull
  public final SegmentTabLayout stlSegment;

  @NonNull
  public final View vTopBg;

  private FragmentMediaCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTop, @NonNull RecyclerView rvMediaList,
      @NonNull SegmentTabLayout stlSegment, @NonNull View vTopBg) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.rvMediaList = rvMediaList;
    this.stlSegment = stlSegment;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always receives the layout root; attaching happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_media_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaCenterBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing id is reported.
    int id;
    missingId: {
      // The order of these checks decides which name the exception carries: with both barrierTop
      // and rv_media_list absent, only barrierTop is reported.
      id = R.id.barrierTop;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.rv_media_list;
      RecyclerView rvMediaList = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaList == null) {
        break missingId;
      }

      id = R.id.stl_segment;
      SegmentTabLayout stlSegment = ViewBindings.findChildViewById(rootView, id);
      if (stlSegment == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new FragmentMediaCenterBinding((ConstraintLayout) rootView, barrierTop, rvMediaList,
          stlSegment, vTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
