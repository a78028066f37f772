/*
 * Binds the dialog_lottery layout, whose root is a ConstraintLayout. It finds a Lottie animation
 * view and four plain views by id. The inflate methods build the tree and delegate to bind. bind
 * checks each id in turn and throws a NullPointerException naming the first one missing, so a
 * returned instance always has all five references set.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmero.mcop.R;

public final class DialogLotteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Lottie library's animation view. The id must belong to a LottieAnimationView, or the
   * lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ltAnimationView;

  /**
   * Typed as plain View, as are the other three below, so any view class with the id is accepted.
   */
  @NonNull
  public final View vClose;

  @NonNull
  public final View vCloseBg;

  @NonNull
  public final View vLotteryBg;

  @NonNull
  public final View vLotteryClick;

  /**
   * Private, so only bind creates instances, after confirming that each view exists.
   */
  private DialogLotteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ltAnimationView, @NonNull View vClose, @NonNull View vCloseBg,
      @NonNull View vLotteryBg, @NonNull View vLotteryClick) {
    this.rootView = rootView;
    this.ltAnimationView = ltAnimationView;
    this.vClose = vClose;
    this.vCloseBg = vCloseBg;
    this.vLotteryBg = vLotteryBg;
    this.vLotteryClick = vLotteryClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches below if asked. A null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id that failed.
    int id;
    missingId: {
      id = R.id.lt_animation_view;
      LottieAnimationView ltAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (ltAnimationView == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_close_bg;
      View vCloseBg = ViewBindings.findChildViewById(rootView, id);
      if (vCloseBg == null) {
        break missingId;
      }

      id = R.id.v_lottery_bg;
      View vLotteryBg = ViewBindings.findChildViewById(rootView, id);
      if (vLotteryBg == null) {
        break missingId;
      }

      id = R.id.v_lottery_click;
      View vLotteryClick = ViewBindings.findChildViewById(rootView, id);
      if (vLotteryClick == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of any other type throws ClassCastException.
      return new DialogLotteryBinding((ConstraintLayout) rootView, ltAnimationView, vClose,
          vCloseBg, vLotteryBg, vLotteryClick);
    }
    // Turns the failing int id into its resource name, such as com.telmero.mcop:id/v_close, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
