/*
 * Binds ContactDetailActivity's many display fields to its layout and routes clicks on eight views
 * to the activity's single onViewClicked method. Plain display views are looked up optionally and
 * may end up null. Each clickable view is required, cast to its field type, given a debouncing
 * listener and also stored in a private field of this binding. unbind() first clears the
 * activity's fields and then uses those stored references to detach each listener, so it can
 * succeed at most once.
 */
package com.telmero.mcop.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ContactDetailActivity_ViewBinding implements Unbinder {
  private ContactDetailActivity target;

  /**
   * Each of these fields keeps the exact view that received a listener, so unbind() can detach it
   * after the activity's own field has been nulled.
   */
  private View tvCallMobileView;

  private View tvTelephoneView;

  private View tvCallTelephoneView;

  private View tvCopyView;

  private View tvCopyMobileView;

  private View tvCopyTelephoneView;

  private View btnFriendTipsView;

  private View btStartConversationView;

  public ContactDetailActivity_ViewBinding(ContactDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call back into it on
   * every click.
   */
  public ContactDetailActivity_ViewBinding(final ContactDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view across its lookup, cast, storage and listener setup.
    View view;
    target.tvSuperText = Utils.findOptionalViewAsType(source, R.id.tv_super_text, "field 'tvSuperText'", SuperTextView.class);
    target.tvUserName = Utils.findOptionalViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPosition = Utils.findOptionalViewAsType(source, R.id.tv_user_position, "field 'tvUserPosition'", TextView.class);
    target.tvUserPositionEn = Utils.findOptionalViewAsType(source, R.id.tv_user_position_en, "field 'tvUserPositionEn'", TextView.class);
    target.tvUserOrg = Utils.findOptionalViewAsType(source, R.id.tv_user_org, "field 'tvUserOrg'", TextView.class);
    target.ivUserImage = Utils.findOptionalViewAsType(source, R.id.iv_user_image, "field 'ivUserImage'", ImageView.class);
    target.tvUserCode = Utils.findOptionalViewAsType(source, R.id.tv_user_code, "field 'tvUserCode'", TextView.class);
    target.tvMobile = Utils.findOptionalViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // Required lookup: if tv_call_mobile is missing, construction throws with a message naming
    // onViewClicked, instead of leaving a field that never receives clicks.
    view = Utils.findRequiredView(source, R.id.tv_call_mobile, "method 'onViewClicked'");
    // castView checks the found view against TextView and throws, naming tvCallMobile, if it has
    // another type.
    target.tvCallMobile = Utils.castView(view, R.id.tv_call_mobile, "field 'tvCallMobile'", TextView.class);
    tvCallMobileView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap does not run onViewClicked twice. The handler receives the
    // clicked view and must use it to tell the eight sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_telephone follows the same required-and-clickable pattern and shares the one handler.
    view = Utils.findRequiredView(source, R.id.tv_telephone, "method 'onViewClicked'");
    target.tvTelephone = Utils.castView(view, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    tvTelephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_telephone, "method 'onViewClicked'");
    target.tvCallTelephone = Utils.castView(view, R.id.tv_call_telephone, "field 'tvCallTelephone'", TextView.class);
    tvCallTelephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvEmail is optional and gets no listener, unlike the required clickable views around it.
    target.tvEmail = Utils.findOptionalViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDuties = Utils.findOptionalViewAsType(source, R.id.tv_duties, "field 'tvDuties'", TextView.class);
    target.llUserInfo = Utils.findOptionalViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.frame = Utils.findOptionalViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.tvWartermarkLeft = Utils.findOptionalViewAsType(source, R.id.tv_wartermark_left, "field 'tvWartermarkLeft'", TextView.class);
    target.tvWartermarkRight = Utils.findOptionalViewAsType(source, R.id.tv_wartermark_right, "field 'tvWartermarkRight'", TextView.class);
    // tvCopyMobile and tvCopyTelephone each get their own listener instance, but both forward to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.tv_copy_mobile, "method 'onViewClicked'");
    target.tvCopyMobile = Utils.castView(view, R.id.tv_copy_mobile, "field 'tvCopyMobile'", TextView.class);
    tvCopyMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_telephone, "method 'onViewClicked'");
    target.tvCopyTelephone = Utils.castView(view, R.id.tv_copy_telephone, "field 'tvCopyTelephone'", TextView.class);
    tvCopyTelephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWatermark = Utils.findOptionalViewAsType(source, R.id.ll_watermark, "field 'llWatermark'", LinearLayout.class);
    // Both buttons below are cast to Button, so a different widget type under these ids makes
    // construction fail.
    view = Utils.findRequiredView(source, R.id.btn_friend_tips, "method 'onViewClicked'");
    target.btnFriendTips = Utils.castView(view, R.id.btn_friend_tips, "field 'btnFriendTips'", Button.class);
    btnFriendTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_start_conversation, "method 'onViewClicked'");
    target.btStartConversation = Utils.castView(view, R.id.bt_start_conversation, "field 'btStartConversation'", Button.class);
    btStartConversationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The party and ccyl rows each come as a container plus a text view, and every one is
    // optional, so a layout may omit either group.
    target.llPartyPosition = Utils.findOptionalViewAsType(source, R.id.ll_party_position, "field 'llPartyPosition'", LinearLayout.class);
    target.llParty = Utils.findOptionalViewAsType(source, R.id.ll_party, "field 'llParty'", LinearLayout.class);
    target.tvPartyPosition = Utils.findOptionalViewAsType(source, R.id.tv_party_position, "field 'tvPartyPosition'", TextView.class);
    target.tvParty = Utils.findOptionalViewAsType(source, R.id.tv_party, "field 'tvParty'", TextView.class);
    target.llCcylPosition = Utils.findOptionalViewAsType(source, R.id.ll_ccyl_position, "field 'llCcylPosition'", LinearLayout.class);
    target.llCcyl = Utils.findOptionalViewAsType(source, R.id.ll_ccyl, "field 'llCcyl'", LinearLayout.class);
    target.tvCcylPosition = Utils.findOptionalViewAsType(source, R.id.tv_ccyl_position, "field 'tvCcylPosition'", TextView.class);
    target.tvCcyl = Utils.findOptionalViewAsType(source, R.id.tv_ccyl, "field 'tvCcyl'", TextView.class);
    target.tvApplyRemarkTitle = Utils.findOptionalViewAsType(source, R.id.tv_apply_remark_title, "field 'tvApplyRemarkTitle'", TextView.class);
    target.tvApplyRemarkContent = Utils.findOptionalViewAsType(source, R.id.tv_apply_remark_content, "field 'tvApplyRemarkContent'", TextView.class);
    // vWartermark uses plain findViewById, with no type check, and is null if the id is absent.
    target.vWartermark = source.findViewById(R.id.v_wartermark);
    target.rvHonorList = Utils.findOptionalViewAsType(source, R.id.rv_honor_list, "field 'rvHonorList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactDetailActivity target = this.target;
    // Guards against a second unbind(), since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are cleared here; the views themselves stay in the hierarchy.
    target.tvSuperText = null;
    target.tvUserName = null;
    target.tvUserPosition = null;
    target.tvUserPositionEn = null;
    target.tvUserOrg = null;
    target.ivUserImage = null;
    target.tvUserCode = null;
    target.tvMobile = null;
    target.tvCallMobile = null;
    target.tvTelephone = null;
    target.tvCallTelephone = null;
    target.tvEmail = null;
    target.tvCopy = null;
    target.tvDuties = null;
    target.llUserInfo = null;
    target.frame = null;
    target.tvWartermarkLeft = null;
    target.tvWartermarkRight = null;
    target.tvCopyMobile = null;
    target.tvCopyTelephone = null;
    target.llWatermark = null;
    target.btnFriendTips = null;
    target.btStartConversation = null;
    target.llPartyPosition = null;
    target.llParty = null;
    target.tvPartyPosition = null;
    target.tvParty = null;
    target.llCcylPosition = null;
    target.llCcyl = null;
    target.tvCcylPosition = null;
    target.tvCcyl = null;
    target.tvApplyRemarkTitle = null;
    target.tvApplyRemarkContent = null;
    target.vWartermark = null;
    target.rvHonorList = null;

    // Removing the listeners releases the anonymous classes that capture target. None of these
    // stored views is null here, because each lookup was required and would have thrown in the
    // constructor.
    tvCallMobileView.setOnClickListener(null);
    tvCallMobileView = null;
    tvTelephoneView.setOnClickListener(null);
    tvTelephoneView = null;
    tvCallTelephoneView.setOnClickListener(null);
    tvCallTelephoneView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvCopyMobileView.setOnClickListener(null);
    tvCopyMobileView = null;
    tvCopyTelephoneView.setOnClickListener(null);
    tvCopyTelephoneView = null;
    btnFriendTipsView.setOnClickListener(null);
    btnFriendTipsView = null;
    btStartConversationView.setOnClickListener(null);
    btStartConversationView = null;
  }
}
