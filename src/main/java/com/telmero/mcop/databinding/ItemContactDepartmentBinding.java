/*
 * Binds the item_contact_department layout to typed fields for its ConstraintLayout root and eight
 * children: two ImageViews, a RecyclerView, two TextViews and three plain Views, laid out like the
 * company item but with department ids. Callers create it through inflate, which inflates,
 * optionally attaches and then calls bind, or through bind on an existing view; bind either
 * returns a binding with all eight fields set or throws NullPointerException naming the first
 * absent id.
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

public final class ItemContactDepartmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContactDepartmentIcon;

  /**
   * Shares the rv_departments id with the company item; each lookup is scoped to its own root, so
   * each binding finds the RecyclerView inside its own item.
   */
  @NonNull
  public final RecyclerView rvDepartments;

  @NonNull
  public final TextView tvContactDepartmentMemberCount;

  @NonNull
  public final TextView tvContactDepartmentName;

  /**
   * Typed ImageView, so a v_add view of another class throws ClassCastException in bind before the
   * null check.
   */
  @NonNull
  public final ImageView vAdd;

  @NonNull
  public final View vDepartmentBg;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  /**
   * Called only from bind, once every lookup has returned non-null.
   */
  private ItemContactDepartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivContactDepartmentIcon, @NonNull RecyclerView rvDepartments,
      @NonNull TextView tvContactDepartmentMemberCount, @NonNull TextView tvContactDepartmentName,
      @NonNull ImageView vAdd, @NonNull View vDepartmentBg, @NonNull View vLine,
      @NonNull View vLine2) {
    this.rootView = rootView;
    this.ivContactDepartmentIcon = ivContactDepartmentIcon;
    this.rvDepartments = rvDepartments;
    this.tvContactDepartmentMemberCount = tvContactDepartmentMemberCount;
    this.tvContactDepartmentName = tvContactDepartmentName;
    this.vAdd = vAdd;
    this.vDepartmentBg = vDepartmentBg;
    this.vLine = vLine;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent layout params nor attaching apply here; callers add getRoot() to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so this call returns the item's root; the optional attach below is a
    // separate addView.
    View root = inflater.inflate(R.layout.item_contact_department, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactDepartmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Order is iv_contact_department_icon, rv_departments, the two TextViews, v_add,
    // v_department_bg, v_line, v_line2; the first null among them sets id and breaks.
    missingId: {
      id = R.id.iv_contact_department_icon;
      ImageView ivContactDepartmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivContactDepartmentIcon == null) {
        break missingId;
      }

      id = R.id.rv_departments;
      RecyclerView rvDepartments = ViewBindings.findChildViewById(rootView, id);
      if (rvDepartments == null) {
        break missingId;
      }

      id = R.id.tv_contact_department_member_count;
      TextView tvContactDepartmentMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDepartmentMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_contact_department_name;
      TextView tvContactDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDepartmentName == null) {
        break missingId;
      }

      id = R.id.v_add;
      ImageView vAdd = ViewBindings.findChildViewById(rootView, id);
      if (vAdd == null) {
        break missingId;
      }

      id = R.id.v_department_bg;
      // vDepartmentBg, vLine and vLine2 are plain Views, so their lookups can fail only on an
      // absent id, never on the view's class.
      View vDepartmentBg = ViewBindings.findChildViewById(rootView, id);
      if (vDepartmentBg == null) {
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

      // Reaching here means all eight children exist; the cast still fails if rootView is not a
      // ConstraintLayout.
      return new ItemContactDepartmentBinding((ConstraintLayout) rootView, ivContactDepartmentIcon,
          rvDepartments, tvContactDepartmentMemberCount, tvContactDepartmentName, vAdd, vDepartmentBg,
          vLine, vLine2);
    }
    // For example, with only v_line2 absent, seven lookups succeed and the message names the
    // v_line2 resource in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
