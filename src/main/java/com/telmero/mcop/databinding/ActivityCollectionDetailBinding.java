/*
 * Binds the activity_collection_detail layout, exposing an ImageView, a NestedScrollView, two
 * TextViews and a SuperTextView as final fields. inflate creates the tree without attaching it,
 * optionally adds it to the given parent, and passes the root to bind. bind finds the five views
 * in a fixed order and throws for the first one missing.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ActivityCollectionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final NestedScrollView svScrollView;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final SuperTextView tvSuperText;

  /**
   * Last in lookup order, so its absence is reported only when the four earlier views were all
   * found.
   */
  @NonNull
  public final TextView tvTitleTips;

  /**
   * The two TextView parameters sit apart, so swapping them in the call from bind would compile
   * yet bind the wrong views.
   */
  private ActivityCollectionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture, @NonNull NestedScrollView svScrollView,
      @NonNull TextView tvMessageContent, @NonNull SuperTextView tvSuperText,
      @NonNull TextView tvTitleTips) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.svScrollView = svScrollView;
    this.tvMessageContent = tvMessageContent;
    this.tvSuperText = tvSuperText;
    this.tvTitleTips = tvTitleTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the ConstraintLayout root itself because attachToRoot is false; passing true would
    // make the inflater return parent and break the cast in bind.
    View root = inflater.inflate(R.layout.activity_collection_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order matches the constructor; reordering changes which missing id is reported
      // first, but not the result when all views exist.
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.sv_scroll_view;
      NestedScrollView svScrollView = ViewBindings.findChildViewById(rootView, id);
      if (svScrollView == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_super_text;
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      id = R.id.tv_title_tips;
      TextView tvTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTips == null) {
        break missingId;
      }

      return new ActivityCollectionDetailBinding((ConstraintLayout) rootView, ivPicture,
          svScrollView, tvMessageContent, tvSuperText, tvTitleTips);
    }
    // Converts the numeric id to a resource name, e.g. for a missing tv_message_content a string
    // of the form package:id/tv_message_content, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
