/*
 * Binds a small layout, rooted at a FrameLayout, to a RecyclerView and a SuperTextView. inflate
 * builds the tree and bind looks up rv_content then tv_super_text, returning the holder when both
 * exist and otherwise throwing for the first one absent.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ActivitySearchRecentContactContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SuperTextView tvSuperText;

  private ActivitySearchRecentContactContentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull SuperTextView tvSuperText) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvSuperText = tvSuperText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchRecentContactContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchRecentContactContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root; a true attachToParent adds it
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_recent_contact_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchRecentContactContentBinding bind(@NonNull View rootView) {
    int id;
    // With both ids absent only rv_content is named, since the block is left at the first failed
    // lookup.
    missingId: {
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, R.id.rv_content);
      if (rvContent == null) {
        id = R.id.rv_content;
        break missingId;
      }

      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, R.id.tv_super_text);
      if (tvSuperText == null) {
        id = R.id.tv_super_text;
        break missingId;
      }

      // The FrameLayout cast comes last, so missing children are reported before a wrong root type
      // surfaces as a ClassCastException.
      return new ActivitySearchRecentContactContentBinding((FrameLayout) rootView, rvContent,
          tvSuperText);
    }
    // The resource name, not the raw int, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
