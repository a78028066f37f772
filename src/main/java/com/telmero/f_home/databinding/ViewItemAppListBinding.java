/*
 * Binds view_item_app_list: a ConstraintLayout root that holds a nested RecyclerView, three text
 * views and a background view. The inflate overloads parse the layout and pass the root to bind.
 * bind resolves each child by id, then returns a fully populated binding or throws, naming the
 * first id it could not find. No adapter, layout manager or text is set here, so callers configure
 * these after getting the binding.
 */
package com.telmero.f_home.databinding;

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

import com.telmero.f_home.R;

public final class ViewItemAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested list inside this item. FragmentTwoLevelAppListBinding also uses the id rv_app_list,
   * which works because each binding searches only its own root.
   */
  @NonNull
  public final RecyclerView rvAppList;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  private ViewItemAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAppList, @NonNull TextView tvExpand, @NonNull TextView tvManager,
      @NonNull TextView tvTitle, @NonNull View vBg) {
    this.rootView = rootView;
    this.rvAppList = rvAppList;
    this.tvExpand = tvExpand;
    this.tvManager = tvManager;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_app_list, parent, false);
    // parent must be non-null here; the inflater was told not to attach, so the root itself is
    // returned for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAppListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_app_list;
      RecyclerView rvAppList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppList == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      TextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // v_bg is searched for only under this root. The skeleton bindings also use v_bg, and the
      // lookups do not clash because each one searches a different tree.
      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new ViewItemAppListBinding((ConstraintLayout) rootView, rvAppList, tvExpand, tvManager,
          tvTitle, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
