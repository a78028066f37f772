/*
 * Holds typed references to the fourteen views of the activity_check_net layout: two
 * NestedScrollViews, one SuperTextView and eleven TextViews. Inflation hands the root to bind,
 * which resolves the views one at a time in the order of the constructor's parameters. A caller
 * therefore gets either a fully populated binding or an exception naming the first absent id.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ActivityCheckNetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView svPing;

  @NonNull
  public final NestedScrollView svRoute;

  @NonNull
  public final TextView tvPhoneIp;

  @NonNull
  public final TextView tvPhoneIpReload;

  @NonNull
  public final TextView tvPhoneIpTips;

  @NonNull
  public final TextView tvPingClick;

  @NonNull
  public final TextView tvPingContent;

  @NonNull
  public final TextView tvPublicIp;

  @NonNull
  public final TextView tvPublicIpReload;

  @NonNull
  public final TextView tvPublicNetIpTips;

  @NonNull
  public final TextView tvRouteClick;

  @NonNull
  public final TextView tvRouteContent;

  @NonNull
  public final SuperTextView tvSuperText;

  @NonNull
  public final TextView tvUploadData;

  /**
   * The root and the fourteen child views arrive in the same order bind finds them; bind is the
   * only caller, so none can be null.
   */
  private ActivityCheckNetBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView svPing, @NonNull NestedScrollView svRoute,
      @NonNull TextView tvPhoneIp, @NonNull TextView tvPhoneIpReload,
      @NonNull TextView tvPhoneIpTips, @NonNull TextView tvPingClick,
      @NonNull TextView tvPingContent, @NonNull TextView tvPublicIp,
      @NonNull TextView tvPublicIpReload, @NonNull TextView tvPublicNetIpTips,
      @NonNull TextView tvRouteClick, @NonNull TextView tvRouteContent,
      @NonNull SuperTextView tvSuperText, @NonNull TextView tvUploadData) {
    this.rootView = rootView;
    this.svPing = svPing;
    this.svRoute = svRoute;
    this.tvPhoneIp = tvPhoneIp;
    this.tvPhoneIpReload = tvPhoneIpReload;
    this.tvPhoneIpTips = tvPhoneIpTips;
    this.tvPingClick = tvPingClick;
    this.tvPingContent = tvPingContent;
    this.tvPublicIp = tvPublicIp;
    this.tvPublicIpReload = tvPublicIpReload;
    this.tvPublicNetIpTips = tvPublicNetIpTips;
    this.tvRouteClick = tvRouteClick;
    this.tvRouteContent = tvRouteContent;
    this.tvSuperText = tvSuperText;
    this.tvUploadData = tvUploadData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckNetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ConstraintLayout root itself rather
    // than parent. Attaching happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckNetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below, without
    // nested ifs or a flag.
    missingId: {
      id = R.id.sv_ping;
      NestedScrollView svPing = ViewBindings.findChildViewById(rootView, id);
      if (svPing == null) {
        break missingId;
      }

      id = R.id.sv_route;
      NestedScrollView svRoute = ViewBindings.findChildViewById(rootView, id);
      if (svRoute == null) {
        break missingId;
      }

      id = R.id.tv_phone_ip;
      TextView tvPhoneIp = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneIp == null) {
        break missingId;
      }

      id = R.id.tv_phone_ip_reload;
      TextView tvPhoneIpReload = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneIpReload == null) {
        break missingId;
      }

      id = R.id.tv_phone_ip_tips;
      TextView tvPhoneIpTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneIpTips == null) {
        break missingId;
      }

      id = R.id.tv_ping_click;
      TextView tvPingClick = ViewBindings.findChildViewById(rootView, id);
      if (tvPingClick == null) {
        break missingId;
      }

      id = R.id.tv_ping_content;
      TextView tvPingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPingContent == null) {
        break missingId;
      }

      id = R.id.tv_public_ip;
      TextView tvPublicIp = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicIp == null) {
        break missingId;
      }

      id = R.id.tv_public_ip_reload;
      TextView tvPublicIpReload = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicIpReload == null) {
        break missingId;
      }

      id = R.id.tv_public_net_ip_tips;
      TextView tvPublicNetIpTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicNetIpTips == null) {
        break missingId;
      }

      id = R.id.tv_route_click;
      TextView tvRouteClick = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteClick == null) {
        break missingId;
      }

      id = R.id.tv_route_content;
      TextView tvRouteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteContent == null) {
        break missingId;
      }

      // tv_super_text is the only SuperTextView here; a view of another class under that id fails
      // the generic cast at this assignment.
      id = R.id.tv_super_text;
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      id = R.id.tv_upload_data;
      TextView tvUploadData = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadData == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; swapping two of the same-typed TextViews would
      // still compile but bind the wrong views.
      return new ActivityCheckNetBinding((ConstraintLayout) rootView, svPing, svRoute, tvPhoneIp,
          tvPhoneIpReload, tvPhoneIpTips, tvPingClick, tvPingContent, tvPublicIp, tvPublicIpReload,
          tvPublicNetIpTips, tvRouteClick, tvRouteContent, tvSuperText, tvUploadData);
    }
    // With every view but tv_upload_data present, id holds R.id.tv_upload_data, and
    // getResourceName turns it into a readable package:id/tv_upload_data name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is used, so callers need no try block, but a layout lacking a view
    // fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
