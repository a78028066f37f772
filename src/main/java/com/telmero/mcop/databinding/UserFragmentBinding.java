/*
 * Binds the user_fragment layout to seventeen typed child fields under a ConstraintLayout root.
 * These include library widgets such as a Banner, a SwipeRefreshLayout, a RecyclerView, a
 * SuperTextView, a QMUILoadingView and a RoundConorImageView. Both inflate overloads create the
 * root without attaching it and pass it to bind. bind looks up each child in the fixed order of
 * the fields, reusing one id variable, and builds the holder only when all seventeen are found.
 * The first absent id ends the search and is reported by resource name.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;
import com.telmero.mcop.view.RoundConorImageView;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.youth.banner.Banner;

public final class UserFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * barrier is a ConstraintLayout helper found by id like the visible views; if it is absent, the
   * binding fails just as it does for any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Banner bnPartyPosition;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivVaccination;

  @NonNull
  public final QMUILoadingView loadView;

  @NonNull
  public final SwipeRefreshLayout refreshLoadMore;

  @NonNull
  public final RecyclerView rvMenuTypes;

  @NonNull
  public final SuperTextView tvSuperText;

  @NonNull
  public final TextView tvUserQrcodeTips;

  @NonNull
  public final RoundConorImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userOrg;

  @NonNull
  public final TextView userPosition;

  @NonNull
  public final View vQrcodeBg;

  @NonNull
  public final View vTopBar;

  @NonNull
  public final View vUserCardDividingLine;

  @NonNull
  public final View vUserSpan;

  private UserFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Banner bnPartyPosition, @NonNull ImageView ivQrcode, @NonNull ImageView ivVaccination,
      @NonNull QMUILoadingView loadView, @NonNull SwipeRefreshLayout refreshLoadMore,
      @NonNull RecyclerView rvMenuTypes, @NonNull SuperTextView tvSuperText,
      @NonNull TextView tvUserQrcodeTips, @NonNull RoundConorImageView userImage,
      @NonNull TextView userName, @NonNull TextView userOrg, @NonNull TextView userPosition,
      @NonNull View vQrcodeBg, @NonNull View vTopBar, @NonNull View vUserCardDividingLine,
      @NonNull View vUserSpan) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bnPartyPosition = bnPartyPosition;
    this.ivQrcode = ivQrcode;
    this.ivVaccination = ivVaccination;
    this.loadView = loadView;
    this.refreshLoadMore = refreshLoadMore;
    this.rvMenuTypes = rvMenuTypes;
    this.tvSuperText = tvSuperText;
    this.tvUserQrcodeTips = tvUserQrcodeTips;
    this.userImage = userImage;
    this.userName = userName;
    this.userOrg = userOrg;
    this.userPosition = userPosition;
    this.vQrcodeBg = vQrcodeBg;
    this.vTopBar = vTopBar;
    this.vUserCardDividingLine = vUserCardDividingLine;
    this.vUserSpan = vUserSpan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root inflates without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root that bind expects rather
    // than the parent.
    View root = inflater.inflate(R.layout.user_fragment, parent, false);
    // Passing true with a null parent throws at addView, so callers that attach must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barrier;
      // findChildViewById returns null rather than throwing when an id is absent. That is what
      // lets each check break out with id still set.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bn_party_position;
      Banner bnPartyPosition = ViewBindings.findChildViewById(rootView, id);
      if (bnPartyPosition == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_vaccination;
      ImageView ivVaccination = ViewBindings.findChildViewById(rootView, id);
      if (ivVaccination == null) {
        break missingId;
      }

      id = R.id.loadView;
      // The generic lookup takes its type from the variable. A view with this id but of another
      // class therefore fails with ClassCastException at assignment, not with the missing-view
      // exception.
      QMUILoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.refresh_loadMore;
      SwipeRefreshLayout refreshLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadMore == null) {
        break missingId;
      }

      id = R.id.rv_menu_types;
      RecyclerView rvMenuTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuTypes == null) {
        break missingId;
      }

      id = R.id.tv_super_text;
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      id = R.id.tv_user_qrcode_tips;
      TextView tvUserQrcodeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUserQrcodeTips == null) {
        break missingId;
      }

      id = R.id.user_image;
      RoundConorImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // userName, userOrg and userPosition are all TextViews. Their lookup order must keep
      // matching the constructor's parameter order, which the compiler cannot check between
      // arguments of the same type.
      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_org;
      TextView userOrg = ViewBindings.findChildViewById(rootView, id);
      if (userOrg == null) {
        break missingId;
      }

      id = R.id.user_position;
      TextView userPosition = ViewBindings.findChildViewById(rootView, id);
      if (userPosition == null) {
        break missingId;
      }

      id = R.id.v_qrcode_bg;
      View vQrcodeBg = ViewBindings.findChildViewById(rootView, id);
      if (vQrcodeBg == null) {
        break missingId;
      }

      id = R.id.v_top_bar;
      View vTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vTopBar == null) {
        break missingId;
      }

      id = R.id.v_user_card_dividing_line;
      View vUserCardDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (vUserCardDividingLine == null) {
        break missingId;
      }

      id = R.id.v_user_span;
      View vUserSpan = ViewBindings.findChildViewById(rootView, id);
      if (vUserSpan == null) {
        break missingId;
      }

      // The constructor receives the views in the order they were searched. The root cast to
      // ConstraintLayout comes last, after all lookups succeed.
      return new UserFragmentBinding((ConstraintLayout) rootView, barrier, bnPartyPosition, ivQrcode,
          ivVaccination, loadView, refreshLoadMore, rvMenuTypes, tvSuperText, tvUserQrcodeTips,
          userImage, userName, userOrg, userPosition, vQrcodeBg, vTopBar, vUserCardDividingLine,
          vUserSpan);
    }
    // Example: if the first fourteen lookups succeed and v_top_bar is missing, id holds
    // R.id.v_top_bar here. getResourceName turns it into the full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
