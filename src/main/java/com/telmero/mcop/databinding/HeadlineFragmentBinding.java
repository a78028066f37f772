/*
 * Binds the headline_fragment layout to typed fields: a FrameLayout root holding a search
 * EditText, a QMUITabSegment, a top-bar View and a CanScrollViewPager. inflate builds the view
 * tree without attaching it, adds it to the parent only on request, and hands the root to bind.
 * bind looks up each child by id in a fixed order and fails on the first one it cannot find.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.libcommon.view.CanScrollViewPager;
import com.telmero.mcop.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public final class HeadlineFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText headlineSearch;

  @NonNull
  public final QMUITabSegment tabs;

  @NonNull
  public final View vTopBar;

  /**
   * The view carrying viewpager_take_lessons must be of this class, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CanScrollViewPager viewpagerTakeLessons;

  private HeadlineFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull EditText headlineSearch, @NonNull QMUITabSegment tabs, @NonNull View vTopBar,
      @NonNull CanScrollViewPager viewpagerTakeLessons) {
    this.rootView = rootView;
    this.headlineSearch = headlineSearch;
    this.tabs = tabs;
    this.vTopBar = vTopBar;
    this.viewpagerTakeLessons = viewpagerTakeLessons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadlineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent rather than the layout's root, so
    // attaching is left to the step below and bind always sees the layout's own root.
    View root = inflater.inflate(R.layout.headline_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Lookups run search field, tabs, top bar, then pager; if two are missing, only the first in
    // this order appears in the exception.
    missingId: {
      id = R.id.headline_search;
      EditText headlineSearch = ViewBindings.findChildViewById(rootView, id);
      if (headlineSearch == null) {
        break missingId;
      }

      id = R.id.tabs;
      QMUITabSegment tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.v_top_bar;
      View vTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vTopBar == null) {
        break missingId;
      }

      id = R.id.viewpager_take_lessons;
      CanScrollViewPager viewpagerTakeLessons = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerTakeLessons == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a wrong root type
      // surfaces as ClassCastException only when the children are complete.
      return new HeadlineFragmentBinding((FrameLayout) rootView, headlineSearch, tabs, vTopBar,
          viewpagerTakeLessons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
