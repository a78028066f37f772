/*
 * Binds the activity_group_detail layout, a LinearLayout root with twenty-two required child
 * views, to typed public fields. inflate builds the tree from the layout resource and hands the
 * root to bind. bind looks up each child by ID, in alphabetical order of the IDs, and passes them
 * with the cast root to the private constructor. An object exists only after every lookup
 * succeeded, so callers can use any field without null checks. If a child is missing, bind throws
 * a NullPointerException naming the first absent ID instead.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telmero.mcop.R;

public final class ActivityGroupDetailBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById returns an unchecked generic type. If the view with this ID is not an
   * ImageView, the assignment in bind throws ClassCastException rather than yielding null.
   */
  @NonNull
  public final ImageView cbMessageNotice;

  @NonNull
  public final ImageView cbTop;

  @NonNull
  public final FrameLayout flContactUser;

  @NonNull
  public final ShapeableImageView ivContactImage;

  @NonNull
  public final LinearLayout llAllGroupMember;

  @NonNull
  public final LinearLayout llChatHistory;

  @NonNull
  public final LinearLayout llCleanMessage;

  @NonNull
  public final LinearLayout llGroupFile;

  @NonNull
  public final LinearLayout llGroupManage;

  @NonNull
  public final LinearLayout llGroupMessageNotice;

  @NonNull
  public final LinearLayout llGroupName;

  @NonNull
  public final LinearLayout llGroupNotice;

  @NonNull
  public final LinearLayout llGroupPart;

  @NonNull
  public final LinearLayout llGroupPicture;

  @NonNull
  public final LinearLayout llGroupQrcode;

  @NonNull
  public final LinearLayout llGroupTop;

  @NonNull
  public final Button profileBtnGroupQuit;

  /**
   * The binding only holds this RecyclerView; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView rvGroupMember;

  @NonNull
  public final TextView tvAllGroupMemeber;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SuperTextView tvSuperText;

  /**
   * Receives the root and the twenty-two children in the same order that bind resolves them.
   * Because it is private, no binding can be constructed with missing views.
   */
  private ActivityGroupDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cbMessageNotice, @NonNull ImageView cbTop,
      @NonNull FrameLayout flContactUser, @NonNull ShapeableImageView ivContactImage,
      @NonNull LinearLayout llAllGroupMember, @NonNull LinearLayout llChatHistory,
      @NonNull LinearLayout llCleanMessage, @NonNull LinearLayout llGroupFile,
      @NonNull LinearLayout llGroupManage, @NonNull LinearLayout llGroupMessageNotice,
      @NonNull LinearLayout llGroupName, @NonNull LinearLayout llGroupNotice,
      @NonNull LinearLayout llGroupPart, @NonNull LinearLayout llGroupPicture,
      @NonNull LinearLayout llGroupQrcode, @NonNull LinearLayout llGroupTop,
      @NonNull Button profileBtnGroupQuit, @NonNull RecyclerView rvGroupMember,
      @NonNull TextView tvAllGroupMemeber, @NonNull TextView tvGroupName, @NonNull TextView tvName,
      @NonNull SuperTextView tvSuperText) {
    this.rootView = rootView;
    this.cbMessageNotice = cbMessageNotice;
    this.cbTop = cbTop;
    this.flContactUser = flContactUser;
    this.ivContactImage = ivContactImage;
    this.llAllGroupMember = llAllGroupMember;
    this.llChatHistory = llChatHistory;
    this.llCleanMessage = llCleanMessage;
    this.llGroupFile = llGroupFile;
    this.llGroupManage = llGroupManage;
    this.llGroupMessageNotice = llGroupMessageNotice;
    this.llGroupName = llGroupName;
    this.llGroupNotice = llGroupNotice;
    this.llGroupPart = llGroupPart;
    this.llGroupPicture = llGroupPicture;
    this.llGroupQrcode = llGroupQrcode;
    this.llGroupTop = llGroupTop;
    this.profileBtnGroupQuit = profileBtnGroupQuit;
    this.rvGroupMember = rvGroupMember;
    this.tvAllGroupMemeber = tvAllGroupMemeber;
    this.tvGroupName = tvGroupName;
    this.tvName = tvName;
    this.tvSuperText = tvSuperText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-derived layout parameters are generated for the root
    // and it stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. When attachToParent is true, the root is added with addView
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so freshly inflated trees and existing trees go through the
    // same missing-view checks.
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDetailBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-two lookups follow. The first one that returns null breaks out with id still set to
    // that ID, so only the earliest missing view is reported even when several are absent. For
    // example, if ll_group_qrcode and tv_name are both absent, the exception names ll_group_qrcode
    // and every lookup after it is skipped.
    missingId: {
      id = R.id.cb_message_notice;
      ImageView cbMessageNotice = ViewBindings.findChildViewById(rootView, id);
      if (cbMessageNotice == null) {
        break missingId;
      }

      id = R.id.cb_top;
      ImageView cbTop = ViewBindings.findChildViewById(rootView, id);
      if (cbTop == null) {
        break missingId;
      }

      id = R.id.fl_contact_user;
      FrameLayout flContactUser = ViewBindings.findChildViewById(rootView, id);
      if (flContactUser == null) {
        break missingId;
      }

      id = R.id.iv_contact_image;
      ShapeableImageView ivContactImage = ViewBindings.findChildViewById(rootView, id);
      if (ivContactImage == null) {
        break missingId;
      }

      id = R.id.ll_all_group_member;
      LinearLayout llAllGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (llAllGroupMember == null) {
        break missingId;
      }

      id = R.id.ll_chat_history;
      LinearLayout llChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (llChatHistory == null) {
        break missingId;
      }

      id = R.id.ll_clean_message;
      LinearLayout llCleanMessage = ViewBindings.findChildViewById(rootView, id);
      if (llCleanMessage == null) {
        break missingId;
      }

      id = R.id.ll_group_file;
      LinearLayout llGroupFile = ViewBindings.findChildViewById(rootView, id);
      if (llGroupFile == null) {
        break missingId;
      }

      id = R.id.ll_group_manage;
      LinearLayout llGroupManage = ViewBindings.findChildViewById(rootView, id);
      if (llGroupManage == null) {
        break missingId;
      }

      id = R.id.ll_group_message_notice;
      LinearLayout llGroupMessageNotice = ViewBindings.findChildViewById(rootView, id);
      if (llGroupMessageNotice == null) {
        break missingId;
      }

      id = R.id.ll_group_name;
      LinearLayout llGroupName = ViewBindings.findChildViewById(rootView, id);
      if (llGroupName == null) {
        break missingId;
      }

      id = R.id.ll_group_notice;
      LinearLayout llGroupNotice = ViewBindings.findChildViewById(rootView, id);
      if (llGroupNotice == null) {
        break missingId;
      }

      id = R.id.ll_group_part;
      LinearLayout llGroupPart = ViewBindings.findChildViewById(rootView, id);
      if (llGroupPart == null) {
        break missingId;
      }

      id = R.id.ll_group_picture;
      LinearLayout llGroupPicture = ViewBindings.findChildViewById(rootView, id);
      if (llGroupPicture == null) {
        break missingId;
      }

      id = R.id.ll_group_qrcode;
      LinearLayout llGroupQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llGroupQrcode == null) {
        break missingId;
      }

      id = R.id.ll_group_top;
      LinearLayout llGroupTop = ViewBindings.findChildViewById(rootView, id);
      if (llGroupTop == null) {
        break missingId;
      }

      id = R.id.profile_btn_group_quit;
      Button profileBtnGroupQuit = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnGroupQuit == null) {
        break missingId;
      }

      id = R.id.rv_group_member;
      RecyclerView rvGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupMember == null) {
        break missingId;
      }

      // This ID must match the layout exactly as written here; if the layout's ID differs, every
      // bind fails at this lookup.
      id = R.id.tv_all_group_memeber;
      TextView tvAllGroupMemeber = ViewBindings.findChildViewById(rootView, id);
      if (tvAllGroupMemeber == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_super_text;
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose top element is not a LinearLayout throws
      // ClassCastException here, even after every child was found.
      return new ActivityGroupDetailBinding((LinearLayout) rootView, cbMessageNotice, cbTop,
          flContactUser, ivContactImage, llAllGroupMember, llChatHistory, llCleanMessage,
          llGroupFile, llGroupManage, llGroupMessageNotice, llGroupName, llGroupNotice, llGroupPart,
          llGroupPicture, llGroupQrcode, llGroupTop, profileBtnGroupQuit, rvGroupMember,
          tvAllGroupMemeber, tvGroupName, tvName, tvSuperText);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, with the resource name of the missing view
    // appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
