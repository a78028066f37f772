/*
 * Inflates the fragment_organization_contact2 layout and holds typed references to eleven
 * descendants of its ConstraintLayout root. Creation runs from inflate into bind. bind looks up
 * each id in a fixed order and builds the instance through the private constructor only after all
 * eleven lookups succeed. If any lookup fails, it throws a NullPointerException naming the first
 * id that could not be found. All fields are final and keep referring to the views found at bind
 * time.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class FragmentOrganizationContact2Binding implements ViewBinding {
  /**
   * The same object bind received, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCheckFriend;

  @NonNull
  public final RecyclerView rlDepartments;

  @NonNull
  public final TextView tvAddressLoad;

  @NonNull
  public final TextView tvCheckFriend;

  @NonNull
  public final TextView tvFriends;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vFriendApplyNew;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vSearch;

  /**
   * Private, so every instance comes from bind with all twelve references non-null.
   */
  private FragmentOrganizationContact2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCheckFriend, @NonNull RecyclerView rlDepartments,
      @NonNull TextView tvAddressLoad, @NonNull TextView tvCheckFriend, @NonNull TextView tvFriends,
      @NonNull TextView tvGroupName, @NonNull View vBg, @NonNull View vFriendApplyNew,
      @NonNull View vLine, @NonNull View vLine2, @NonNull View vSearch) {
    this.rootView = rootView;
    this.clCheckFriend = clCheckFriend;
    this.rlDepartments = rlDepartments;
    this.tvAddressLoad = tvAddressLoad;
    this.tvCheckFriend = tvCheckFriend;
    this.tvFriends = tvFriends;
    this.tvGroupName = tvGroupName;
    this.vBg = vBg;
    this.vFriendApplyNew = vFriendApplyNew;
    this.vLine = vLine;
    this.vLine2 = vLine2;
    this.vSearch = vSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrganizationContact2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrganizationContact2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, not the parent, and bind
    // can search it. The parent, if given, only shapes layout params. It must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_organization_contact2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrganizationContact2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_check_friend;
      // Searches only below rootView. The type is inferred from the variable, so a view with this
      // id of another class throws ClassCastException at this assignment.
      ConstraintLayout clCheckFriend = ViewBindings.findChildViewById(rootView, id);
      if (clCheckFriend == null) {
        break missingId;
      }

      id = R.id.rl_departments;
      RecyclerView rlDepartments = ViewBindings.findChildViewById(rootView, id);
      if (rlDepartments == null) {
        break missingId;
      }

      id = R.id.tv_address_load;
      TextView tvAddressLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLoad == null) {
        break missingId;
      }

      id = R.id.tv_check_friend;
      TextView tvCheckFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckFriend == null) {
        break missingId;
      }

      id = R.id.tv_friends;
      TextView tvFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvFriends == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_friend_apply_new;
      View vFriendApplyNew = ViewBindings.findChildViewById(rootView, id);
      if (vFriendApplyNew == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_search;
      View vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentOrganizationContact2Binding((ConstraintLayout) rootView, clCheckFriend,
          rlDepartments, tvAddressLoad, tvCheckFriend, tvFriends, tvGroupName, vBg, vFriendApplyNew,
          vLine, vLine2, vSearch);
    }
    // Reports just the first failure in check order. For example, if both tv_friends and v_search
    // are absent, the message names tv_friends and v_search is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
