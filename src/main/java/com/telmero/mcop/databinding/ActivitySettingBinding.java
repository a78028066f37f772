/*
 * Holds typed references to the views of the activity_setting layout, so callers need no
 * findViewById of their own. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves eighteen child IDs in a fixed order and passes them with the root to the private
 * constructor, so an instance exists only when every view was found. The fields are final and set
 * once, so a binding keeps pointing at the views of the tree it was built from.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.telmero.mcop.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; bind casts the passed root to this type, so the layout's
   * top element must be a LinearLayout or bind fails with ClassCastException after all lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final LinearLayout clearCache;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final LinearLayout llBindPhone;

  @NonNull
  public final LinearLayout llCheckFinger;

  @NonNull
  public final LinearLayout llCheckNet;

  @NonNull
  public final LinearLayout llCheckWeb;

  @NonNull
  public final LinearLayout llEditPassword;

  /**
   * Unlike most ll-prefixed fields, this one is a ConstraintLayout and llTitleBar is a
   * RelativeLayout, so the prefix says nothing about the view type.
   */
  @NonNull
  public final ConstraintLayout llMixHttp;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final RelativeLayout llTitleBar;

  @NonNull
  public final LinearLayout llUnsubscribeUser;

  @NonNull
  public final Button logoutBnt;

  /**
   * Both switches are SwitchMaterial, a CompoundButton, so checked state and change listeners are
   * set on them directly.
   */
  @NonNull
  public final SwitchMaterial swFinger;

  @NonNull
  public final SwitchMaterial swMix;

  @NonNull
  public final TextView tvMixTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind; it stores the arguments as given and checks
   * nothing, relying on bind having already rejected null lookups.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView cacheSize,
      @NonNull LinearLayout clearCache, @NonNull ImageButton ivBack,
      @NonNull LinearLayout llBindPhone, @NonNull LinearLayout llCheckFinger,
      @NonNull LinearLayout llCheckNet, @NonNull LinearLayout llCheckWeb,
      @NonNull LinearLayout llEditPassword, @NonNull ConstraintLayout llMixHttp,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull RelativeLayout llTitleBar,
      @NonNull LinearLayout llUnsubscribeUser, @NonNull Button logoutBnt,
      @NonNull SwitchMaterial swFinger, @NonNull SwitchMaterial swMix, @NonNull TextView tvMixTips,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.cacheSize = cacheSize;
    this.clearCache = clearCache;
    this.ivBack = ivBack;
    this.llBindPhone = llBindPhone;
    this.llCheckFinger = llCheckFinger;
    this.llCheckNet = llCheckNet;
    this.llCheckWeb = llCheckWeb;
    this.llEditPassword = llEditPassword;
    this.llMixHttp = llMixHttp;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llTitleBar = llTitleBar;
    this.llUnsubscribeUser = llUnsubscribeUser;
    this.logoutBnt = logoutBnt;
    this.swFinger = swFinger;
    this.swMix = swMix;
    this.tvMixTips = tvMixTips;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  /**
   * Returns the same LinearLayout on every call, narrowing the ViewBinding return type so it can
   * go to setContentView or a parent without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater does not turn the root element's layout_ attributes into
   * LayoutParams.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater even when not attaching, so the root gets LayoutParams
   * built for that parent; attaching is done separately below.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly; the
    // view is added before bind runs, so a missing child still throws after the root is already
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // break missingId jumps past the return to the error code below, with id still holding the ID
    // that was not found.
    missingId: {
      id = R.id.cache_size;
      // findChildViewById searches the views under rootView and is generic, so the assignment
      // casts; a view of another type under this ID throws ClassCastException instead of being
      // reported missing.
      TextView cacheSize = ViewBindings.findChildViewById(rootView, id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      LinearLayout clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_bind_phone;
      LinearLayout llBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (llBindPhone == null) {
        break missingId;
      }

      // If ll_check_finger is absent, the four views before it were found, the thirteen after it
      // are never looked up, and the exception names ll_check_finger.
      id = R.id.ll_check_finger;
      LinearLayout llCheckFinger = ViewBindings.findChildViewById(rootView, id);
      if (llCheckFinger == null) {
        break missingId;
      }

      id = R.id.ll_check_net;
      LinearLayout llCheckNet = ViewBindings.findChildViewById(rootView, id);
      if (llCheckNet == null) {
        break missingId;
      }

      id = R.id.ll_check_web;
      LinearLayout llCheckWeb = ViewBindings.findChildViewById(rootView, id);
      if (llCheckWeb == null) {
        break missingId;
      }

      id = R.id.ll_edit_password;
      LinearLayout llEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (llEditPassword == null) {
        break missingId;
      }

      id = R.id.ll_mix_http;
      ConstraintLayout llMixHttp = ViewBindings.findChildViewById(rootView, id);
      if (llMixHttp == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      RelativeLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_unsubscribe_user;
      LinearLayout llUnsubscribeUser = ViewBindings.findChildViewById(rootView, id);
      if (llUnsubscribeUser == null) {
        break missingId;
      }

      id = R.id.logout_bnt;
      Button logoutBnt = ViewBindings.findChildViewById(rootView, id);
      if (logoutBnt == null) {
        break missingId;
      }

      id = R.id.sw_finger;
      SwitchMaterial swFinger = ViewBindings.findChildViewById(rootView, id);
      if (swFinger == null) {
        break missingId;
      }

      id = R.id.sw_mix;
      SwitchMaterial swMix = ViewBindings.findChildViewById(rootView, id);
      if (swMix == null) {
        break missingId;
      }

      id = R.id.tv_mix_tips;
      TextView tvMixTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMixTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters, since many neighbours share a type
      // and a swap would still compile.
      return new ActivitySettingBinding((LinearLayout) rootView, cacheSize, clearCache, ivBack,
          llBindPhone, llCheckFinger, llCheckNet, llCheckWeb, llEditPassword, llMixHttp,
          llPrivacyPolicy, llTitleBar, llUnsubscribeUser, logoutBnt, swFinger, swMix, tvMixTips,
          tvTitle, vLine);
    }
    // getResourceName yields the full package:type/entry name of the failed ID, for example ending
    // in id/cache_size when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
