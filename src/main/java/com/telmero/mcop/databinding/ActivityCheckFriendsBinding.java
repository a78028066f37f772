/*
 * Exposes the RecyclerView, SuperTextView and plain View of the activity_check_friends layout as
 * typed fields. The one-argument inflate delegates with no parent, and the three-argument inflate
 * creates the tree. bind resolves the three children in order and throws for the first one not
 * found.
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

public final class ActivityCheckFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFriendsApply;

  @NonNull
  public final SuperTextView tvSuperText;

  /**
   * Typed only as View, so a widget of any class carrying the v_water id satisfies the lookup.
   */
  @NonNull
  public final View vWater;

  private ActivityCheckFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFriendsApply, @NonNull SuperTextView tvSuperText,
      @NonNull View vWater) {
    this.rootView = rootView;
    this.rvFriendsApply = rvFriendsApply;
    this.tvSuperText = tvSuperText;
    this.vWater = vWater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_check_friends, parent, false);
    // Added after inflating so that bind still receives the layout root; with attachToParent true,
    // a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckFriendsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_friends_apply;
      RecyclerView rvFriendsApply = ViewBindings.findChildViewById(rootView, id);
      if (rvFriendsApply == null) {
        break missingId;
      }

      id = R.id.tv_super_text;
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      id = R.id.v_water;
      // Each id is stored before its lookup, so a break leaves id naming exactly the missing view,
      // such as v_water when only that one is absent.
      View vWater = ViewBindings.findChildViewById(rootView, id);
      if (vWater == null) {
        break missingId;
      }

      return new ActivityCheckFriendsBinding((ConstraintLayout) rootView, rvFriendsApply,
          tvSuperText, vWater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
