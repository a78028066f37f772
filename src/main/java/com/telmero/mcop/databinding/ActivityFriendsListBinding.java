/*
 * Binds the activity_friends_list layout, whose root is a ConstraintLayout, to a RecyclerView, a
 * SuperTextView and a plain View. inflate creates the tree and defers to bind. bind resolves the
 * three children in field order and constructs the binding only when all are present; otherwise it
 * throws, naming the first missing ID.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ActivityFriendsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFriends;

  @NonNull
  public final SuperTextView tvSuperText;

  @NonNull
  public final View vWater;

  private ActivityFriendsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFriends, @NonNull SuperTextView tvSuperText, @NonNull View vWater) {
    this.rootView = rootView;
    this.rvFriends = rvFriends;
    this.tvSuperText = tvSuperText;
    this.vWater = vWater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so after a break the error below reports exactly the ID
    // that failed. For example, it reports v_water when rv_friends and tv_super_text were both
    // found.
    missingId: {
      id = R.id.rv_friends;
      RecyclerView rvFriends = ViewBindings.findChildViewById(rootView, id);
      if (rvFriends == null) {
        break missingId;
      }

      id = R.id.tv_super_text;
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      id = R.id.v_water;
      View vWater = ViewBindings.findChildViewById(rootView, id);
      if (vWater == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all three children were found.
      return new ActivityFriendsListBinding((ConstraintLayout) rootView, rvFriends, tvSuperText,
          vWater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
