/*
 * Maps the eleven required child views of the activity_group_qrcode layout, plus its LinearLayout
 * root, onto typed fields. An inflate overload builds the layout and passes its root to bind. bind
 * checks each child by id in turn and stops at the first absent one, throwing with its resource
 * name. Otherwise it builds the instance through the private constructor, so each field is set
 * exactly once and never null.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class ActivityGroupQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivGroupImage;

  @NonNull
  public final ImageView ivQrCodeImage;

  @NonNull
  public final LinearLayout llSaveContent;

  /**
   * Typed RelativeLayout whatever its prefix suggests; bind requires the view with the
   * ll_title_bar id to be a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout llTitleBar;

  @NonNull
  public final TextView shareToWechat;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvSavePicture;

  @NonNull
  public final TextView tvShareOtherGroup;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references only; it runs after bind has found all eleven children, and nothing here
   * checks them again.
   */
  private ActivityGroupQrcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ivBack,
      @NonNull ImageView ivGroupImage, @NonNull ImageView ivQrCodeImage,
      @NonNull LinearLayout llSaveContent, @NonNull RelativeLayout llTitleBar,
      @NonNull TextView shareToWechat, @NonNull TextView tvGroupName,
      @NonNull TextView tvMemberCount, @NonNull TextView tvSavePicture,
      @NonNull TextView tvShareOtherGroup, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivGroupImage = ivGroupImage;
    this.ivQrCodeImage = ivQrCodeImage;
    this.llSaveContent = llSaveContent;
    this.llTitleBar = llTitleBar;
    this.shareToWechat = shareToWechat;
    this.tvGroupName = tvGroupName;
    this.tvMemberCount = tvMemberCount;
    this.tvSavePicture = tvSavePicture;
    this.tvShareOtherGroup = tvShareOtherGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form of the overload below, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root come from parent when one is given; the addView call below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupQrcodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    // Views found before a failure are simply dropped when the block is left, and id then holds
    // the one that failed.
    missingId: {
      id = R.id.iv_back;
      // The generic lookup is assigned to a typed local, so a view with this id that is not an
      // ImageButton throws ClassCastException here rather than being reported as missing.
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_group_image;
      ImageView ivGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupImage == null) {
        break missingId;
      }

      id = R.id.iv_qr_code_image;
      ImageView ivQrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCodeImage == null) {
        break missingId;
      }

      id = R.id.ll_save_content;
      LinearLayout llSaveContent = ViewBindings.findChildViewById(rootView, id);
      if (llSaveContent == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      RelativeLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.share_to_wechat;
      TextView shareToWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareToWechat == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_save_picture;
      TextView tvSavePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePicture == null) {
        break missingId;
      }

      id = R.id.tv_share_other_group;
      TextView tvShareOtherGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvShareOtherGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the eleven found children are
      // passed in the same order as the fields.
      return new ActivityGroupQrcodeBinding((LinearLayout) rootView, ivBack, ivGroupImage,
          ivQrCodeImage, llSaveContent, llTitleBar, shareToWechat, tvGroupName, tvMemberCount,
          tvSavePicture, tvShareOtherGroup, tvTitle);
    }
    // For example, without a tv_member_count child, the block ends at that lookup, and the message
    // carries the full resource name of R.id.tv_member_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
