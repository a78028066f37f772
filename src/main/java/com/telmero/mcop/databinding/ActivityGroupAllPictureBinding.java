/*
 * Binds the activity_group_all_picture layout, whose RelativeLayout root holds three ImageViews, a
 * LinearLayout, a RecyclerView, a SwipeRefreshLayout and a SuperTextView. inflate builds the tree
 * from the layout resource and passes the root to bind. bind resolves all seven children in a
 * fixed order and hands them to the private constructor. A binding exists only when every lookup
 * succeeded, so its fields can be used without null checks. A single absent view makes bind throw
 * before any object is created.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ActivityGroupAllPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final RecyclerView rvGroupMember;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SuperTextView tvSuperText;

  /**
   * Only bind calls this, after every argument has been checked as non-null. The fields are final
   * and never reassigned.
   */
  private ActivityGroupAllPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDownload, @NonNull ImageView ivSend,
      @NonNull LinearLayout llBottomView, @NonNull RecyclerView rvGroupMember,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull SuperTextView tvSuperText) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivSend = ivSend;
    this.llBottomView = llBottomView;
    this.rvGroupMember = rvGroupMember;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSuperText = tvSuperText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAllPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAllPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the inflated layout itself rather than the
    // parent. The optional addView then attaches it.
    View root = inflater.inflate(R.layout.activity_group_all_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAllPictureBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. For example, with iv_delete and
    // iv_download present but iv_send absent, the break leaves id at iv_send and the four later
    // lookups never run.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.rv_group_member;
      RecyclerView rvGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupMember == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_super_text;
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top element must be a
      // RelativeLayout.
      return new ActivityGroupAllPictureBinding((RelativeLayout) rootView, ivDelete, ivDownload,
          ivSend, llBottomView, rvGroupMember, swipeRefreshLayout, tvSuperText);
    }
    // Only reached by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
