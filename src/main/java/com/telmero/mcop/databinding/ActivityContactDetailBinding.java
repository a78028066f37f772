/*
 * Holds typed references to the views of the contact detail layout, so callers reach each one
 * without looking it up again. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root straight to bind. bind
 * resolves each required id under the root in a fixed order and builds the binding only when all
 * of them are present; otherwise it throws, naming the first id it failed to find. Every field is
 * final and set once, so a binding stays tied to the single view tree it was created from.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telmero.mcop.R;

/**
 * Instances come only from bind, through the private constructor, so every public field refers to
 * a view that was actually found in the bound tree.
 */
public final class ActivityContactDetailBinding implements ViewBinding {
  /**
   * The top-level view of the bound tree. bind casts it to FrameLayout, so a root of any other
   * type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btStartConversation;

  @NonNull
  public final Button btnFriendTips;

  /**
   * Same object as rootView. bind fills it by casting the root itself rather than by looking up a
   * child, so getRoot() and frame always refer to one view.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ShapeableImageView ivUserImage;

  @NonNull
  public final LinearLayout llCcyl;

  @NonNull
  public final LinearLayout llCcylPosition;

  @NonNull
  public final LinearLayout llParty;

  @NonNull
  public final LinearLayout llPartyPosition;

  @NonNull
  public final LinearLayout llUserInfo;

  /**
   * Bound to the id ll_water_mark. This is a different view from llWatermark, which is bound to
   * ll_watermark, despite the near-identical field names.
   */
  @NonNull
  public final LinearLayout llWaterMark;

  /**
   * Bound to ll_watermark and distinct from llWaterMark; changes made through one field do not
   * reach the other view.
   */
  @NonNull
  public final LinearLayout llWatermark;

  @NonNull
  public final RelativeLayout rlUserHeader;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final RecyclerView rvHonorList;

  @NonNull
  public final TextView tvApplyRemarkContent;

  @NonNull
  public final TextView tvApplyRemarkTitle;

  @NonNull
  public final TextView tvCallMobile;

  @NonNull
  public final TextView tvCallTelephone;

  @NonNull
  public final TextView tvCcyl;

  @NonNull
  public final TextView tvCcylPosition;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCopyMobile;

  @NonNull
  public final TextView tvCopyTelephone;

  @NonNull
  public final TextView tvDuties;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvParty;

  @NonNull
  public final TextView tvPartyPosition;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final SuperTextView tvSuperText;

  @NonNull
  public final TextView tvTelephone;

  @NonNull
  public final TextView tvUserCode;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserOrg;

  @NonNull
  public final TextView tvUserPosition;

  @NonNull
  public final TextView tvUserPositionEn;

  @NonNull
  public final TextView tvWartermarkLeft;

  @NonNull
  public final TextView tvWartermarkRight;

  /**
   * Typed only as View, so a caller must cast it to use anything beyond the base View API.
   */
  @NonNull
  public final View vWartermark;

  /**
   * Private, so every call goes through bind, which passes only non-null views found under the
   * root; each argument is stored in the field of the same name.
   */
  private ActivityContactDetailBinding(@NonNull FrameLayout rootView, @NonNull Button btStartConversation,
      @NonNull Button btnFriendTips, @NonNull FrameLayout frame, @NonNull ShapeableImageView ivUserImage,
      @NonNull LinearLayout llCcyl, @NonNull LinearLayout llCcylPosition, @NonNull LinearLayout llParty,
      @NonNull LinearLayout llPartyPosition, @NonNull LinearLayout llUserInfo,
      @NonNull LinearLayout llWaterMark, @NonNull LinearLayout llWatermark,
      @NonNull RelativeLayout rlUserHeader, @NonNull RelativeLayout rlUserInfo,
      @NonNull RecyclerView rvHonorList, @NonNull TextView tvApplyRemarkContent,
      @NonNull TextView tvApplyRemarkTitle, @NonNull TextView tvCallMobile,
      @NonNull TextView tvCallTelephone, @NonNull TextView tvCcyl, @NonNull TextView tvCcylPosition,
      @NonNull TextView tvCopy, @NonNull TextView tvCopyMobile, @NonNull TextView tvCopyTelephone,
      @NonNull TextView tvDuties, @NonNull TextView tvEmail, @NonNull TextView tvMobile,
      @NonNull TextView tvParty, @NonNull TextView tvPartyPosition, @NonNull TextView tvSex,
      @NonNull SuperTextView tvSuperText, @NonNull TextView tvTelephone,
      @NonNull TextView tvUserCode, @NonNull TextView tvUserName, @NonNull TextView tvUserOrg,
      @NonNull TextView tvUserPosition, @NonNull TextView tvUserPositionEn,
      @NonNull TextView tvWartermarkLeft, @NonNull TextView tvWartermarkRight,
      @NonNull View vWartermark) {
    this.rootView = rootView;
    this.btStartConversation = btStartConversation;
    this.btnFriendTips = btnFriendTips;
    this.frame = frame;
    this.ivUserImage = ivUserImage;
    this.llCcyl = llCcyl;
    this.llCcylPosition = llCcylPosition;
    this.llParty = llParty;
    this.llPartyPosition = llPartyPosition;
    this.llUserInfo = llUserInfo;
    this.llWaterMark = llWaterMark;
    this.llWatermark = llWatermark;
    this.rlUserHeader = rlUserHeader;
    this.rlUserInfo = rlUserInfo;
    this.rvHonorList = rvHonorList;
    this.tvApplyRemarkContent = tvApplyRemarkContent;
    this.tvApplyRemarkTitle = tvApplyRemarkTitle;
    this.tvCallMobile = tvCallMobile;
    this.tvCallTelephone = tvCallTelephone;
    this.tvCcyl = tvCcyl;
    this.tvCcylPosition = tvCcylPosition;
    this.tvCopy = tvCopy;
    this.tvCopyMobile = tvCopyMobile;
    this.tvCopyTelephone = tvCopyTelephone;
    this.tvDuties = tvDuties;
    this.tvEmail = tvEmail;
    this.tvMobile = tvMobile;
    this.tvParty = tvParty;
    this.tvPartyPosition = tvPartyPosition;
    this.tvSex = tvSex;
    this.tvSuperText = tvSuperText;
    this.tvTelephone = tvTelephone;
    this.tvUserCode = tvUserCode;
    this.tvUserName = tvUserName;
    this.tvUserOrg = tvUserOrg;
    this.tvUserPosition = tvUserPosition;
    this.tvUserPositionEn = tvUserPositionEn;
    this.tvWartermarkLeft = tvWartermarkLeft;
    this.tvWartermarkRight = tvWartermarkRight;
    this.vWartermark = vWartermark;
  }

  /**
   * Required by ViewBinding; returns the same object as the frame field.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params generated from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so the parent only supplies
   * layout params for the root, and attachment is done by hand with addView. A true attachToParent
   * therefore needs a non-null parent, because addView is called on it. Either way the new tree
   * goes through bind, so a layout lacking a required id throws from here.
   */
  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes its id into id before searching, so at any break id still holds the id that
   * failed. For example, if every view up to tv_duties is found but tv_email is not, the block is
   * left with id equal to R.id.tv_email and the exception names it; views later in the order are
   * never looked up. When several ids are absent, only the first in this order is reported.
   */
  @NonNull
  public static ActivityContactDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Labeled block used as the single exit for every failed lookup; it cannot finish normally
    // because its last statement returns.
    missingId: {
      id = R.id.bt_start_conversation;
      // findChildViewById returns null when no view with this id exists under rootView. The result
      // is cast to the variable's type at the assignment, so a view of another class carrying this
      // id fails here with ClassCastException.
      Button btStartConversation = ViewBindings.findChildViewById(rootView, id);
      if (btStartConversation == null) {
        break missingId;
      }

      id = R.id.btn_friend_tips;
      Button btnFriendTips = ViewBindings.findChildViewById(rootView, id);
      if (btnFriendTips == null) {
        break missingId;
      }

      // This is not a lookup: the root itself is cast. It can throw ClassCastException rather than
      // the NullPointerException below, and it runs only after the first two lookups have
      // succeeded.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.iv_user_image;
      ShapeableImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.ll_ccyl;
      LinearLayout llCcyl = ViewBindings.findChildViewById(rootView, id);
      if (llCcyl == null) {
        break missingId;
      }

      id = R.id.ll_ccyl_position;
      LinearLayout llCcylPosition = ViewBindings.findChildViewById(rootView, id);
      if (llCcylPosition == null) {
        break missingId;
      }

      id = R.id.ll_party;
      LinearLayout llParty = ViewBindings.findChildViewById(rootView, id);
      if (llParty == null) {
        break missingId;
      }

      id = R.id.ll_party_position;
      LinearLayout llPartyPosition = ViewBindings.findChildViewById(rootView, id);
      if (llPartyPosition == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_water_mark;
      LinearLayout llWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (llWaterMark == null) {
        break missingId;
      }

      id = R.id.ll_watermark;
      LinearLayout llWatermark = ViewBindings.findChildViewById(rootView, id);
      if (llWatermark == null) {
        break missingId;
      }

      id = R.id.rl_user_header;
      RelativeLayout rlUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlUserHeader == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.rv_honor_list;
      RecyclerView rvHonorList = ViewBindings.findChildViewById(rootView, id);
      if (rvHonorList == null) {
        break missingId;
      }

      id = R.id.tv_apply_remark_content;
      TextView tvApplyRemarkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyRemarkContent == null) {
        break missingId;
      }

      id = R.id.tv_apply_remark_title;
      TextView tvApplyRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_call_mobile;
      TextView tvCallMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvCallMobile == null) {
        break missingId;
      }

      id = R.id.tv_call_telephone;
      TextView tvCallTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTelephone == null) {
        break missingId;
      }

      id = R.id.tv_ccyl;
      TextView tvCcyl = ViewBindings.findChildViewById(rootView, id);
      if (tvCcyl == null) {
        break missingId;
      }

      id = R.id.tv_ccyl_position;
      TextView tvCcylPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCcylPosition == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_copy_mobile;
      TextView tvCopyMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyMobile == null) {
        break missingId;
      }

      id = R.id.tv_copy_telephone;
      TextView tvCopyTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTelephone == null) {
        break missingId;
      }

      id = R.id.tv_duties;
      TextView tvDuties = ViewBindings.findChildViewById(rootView, id);
      if (tvDuties == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_party;
      TextView tvParty = ViewBindings.findChildViewById(rootView, id);
      if (tvParty == null) {
        break missingId;
      }

      id = R.id.tv_party_position;
      TextView tvPartyPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyPosition == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_super_text;
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      id = R.id.tv_telephone;
      TextView tvTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvTelephone == null) {
        break missingId;
      }

      id = R.id.tv_user_code;
      TextView tvUserCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCode == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_org;
      TextView tvUserOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvUserOrg == null) {
        break missingId;
      }

      id = R.id.tv_user_position;
      TextView tvUserPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPosition == null) {
        break missingId;
      }

      id = R.id.tv_user_position_en;
      TextView tvUserPositionEn = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPositionEn == null) {
        break missingId;
      }

      id = R.id.tv_wartermark_left;
      TextView tvWartermarkLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvWartermarkLeft == null) {
        break missingId;
      }

      id = R.id.tv_wartermark_right;
      TextView tvWartermarkRight = ViewBindings.findChildViewById(rootView, id);
      if (tvWartermarkRight == null) {
        break missingId;
      }

      // Looked up as a plain View, so a view of any class with this id is accepted.
      id = R.id.v_wartermark;
      View vWartermark = ViewBindings.findChildViewById(rootView, id);
      if (vWartermark == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null as the
      // constructor's annotations require. rootView is passed both as the root and, through frame,
      // as a separate field.
      return new ActivityContactDetailBinding((FrameLayout) rootView, btStartConversation,
          btnFriendTips, frame, ivUserImage, llCcyl, llCcylPosition, llParty, llPartyPosition,
          llUserInfo, llWaterMark, llWatermark, rlUserHeader, rlUserInfo, rvHonorList,
          tvApplyRemarkContent, tvApplyRemarkTitle, tvCallMobile, tvCallTelephone, tvCcyl,
          tvCcylPosition, tvCopy, tvCopyMobile, tvCopyTelephone, tvDuties, tvEmail, tvMobile,
          tvParty, tvPartyPosition, tvSex, tvSuperText, tvTelephone, tvUserCode, tvUserName,
          tvUserOrg, tvUserPosition, tvUserPositionEn, tvWartermarkLeft, tvWartermarkRight,
          vWartermark);
    }
    // getResourceName turns the numeric id back into its full resource name (package, type and
    // entry), so the message names the view as the layout does. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Neither bind nor the inflate methods catch this, so a layout that does not match the binding
    // surfaces directly to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
