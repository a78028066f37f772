/*
 * Binds the item_contact_company layout: a ConstraintLayout root holding two ImageViews, a
 * RecyclerView, two TextViews and three plain Views. inflate creates the tree, attaching it to the
 * parent only on request, and passes the root to bind. bind resolves eight children by id in a
 * fixed order and stops at the first that is absent, so a returned binding always carries all
 * eight references and a failure names exactly one id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class ItemContactCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContactCompanyIcon;

  /**
   * Only the reference is captured; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDepartments;

  @NonNull
  public final TextView tvContactCompanyMemberCount;

  @NonNull
  public final TextView tvContactCompanyName;

  /**
   * Typed ImageView, unlike the other v-prefixed fields, so a v_add view of another class fails
   * its lookup with ClassCastException.
   */
  @NonNull
  public final ImageView vAdd;

  /**
   * vCompanyBg, vLine and vLine2 are typed as plain View, so any view class under those ids is
   * accepted.
   */
  @NonNull
  public final View vCompanyBg;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  /**
   * Argument order follows the lookups in bind; all eight must be non-null.
   */
  private ItemContactCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivContactCompanyIcon, @NonNull RecyclerView rvDepartments,
      @NonNull TextView tvContactCompanyMemberCount, @NonNull TextView tvContactCompanyName,
      @NonNull ImageView vAdd, @NonNull View vCompanyBg, @NonNull View vLine,
      @NonNull View vLine2) {
    this.rootView = rootView;
    this.ivContactCompanyIcon = ivContactCompanyIcon;
    this.rvDepartments = rvDepartments;
    this.tvContactCompanyMemberCount = tvContactCompanyMemberCount;
    this.tvContactCompanyName = tvContactCompanyName;
    this.vAdd = vAdd;
    this.vCompanyBg = vCompanyBg;
    this.vLine = vLine;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root parent-derived layout
    // params while keeping the returned view the layout's own root.
    View root = inflater.inflate(R.layout.item_contact_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactCompanyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_contact_company_icon;
      ImageView ivContactCompanyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivContactCompanyIcon == null) {
        break missingId;
      }

      // The nested RecyclerView is found like any other child; its absence is reported as
      // rv_departments.
      id = R.id.rv_departments;
      RecyclerView rvDepartments = ViewBindings.findChildViewById(rootView, id);
      if (rvDepartments == null) {
        break missingId;
      }

      id = R.id.tv_contact_company_member_count;
      TextView tvContactCompanyMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCompanyMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_contact_company_name;
      TextView tvContactCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCompanyName == null) {
        break missingId;
      }

      // Lookup order decides the reported id: if both v_add and v_line are missing, the break
      // happens here and the message names v_add.
      id = R.id.v_add;
      ImageView vAdd = ViewBindings.findChildViewById(rootView, id);
      if (vAdd == null) {
        break missingId;
      }

      id = R.id.v_company_bg;
      View vCompanyBg = ViewBindings.findChildViewById(rootView, id);
      if (vCompanyBg == null) {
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

      // All eight checks passed; the cast still requires the root itself to be a ConstraintLayout.
      return new ItemContactCompanyBinding((ConstraintLayout) rootView, ivContactCompanyIcon,
          rvDepartments, tvContactCompanyMemberCount, tvContactCompanyName, vAdd, vCompanyBg, vLine,
          vLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
