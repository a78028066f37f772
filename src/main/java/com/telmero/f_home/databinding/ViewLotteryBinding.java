/*
 * Binds view_lottery, whose root is a SmartDragAdsorbView holding a LottieAnimationView. getRoot
 * returns the root with that type, and the vDrag field is the same root object, so both give the
 * draggable container. bind checks for the animation child first and only then casts the root.
 */
package com.telmero.f_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmero.f_home.R;
import com.telmero.f_home.ui.view.draggerview.SmartDragAdsorbView;

public final class ViewLotteryBinding implements ViewBinding {
  @NonNull
  private final SmartDragAdsorbView rootView;

  @NonNull
  public final LottieAnimationView ltAnimationLottery;

  /**
   * Same reference as rootView; it is never looked up by id, because the root is not one of its
   * own descendants.
   */
  @NonNull
  public final SmartDragAdsorbView vDrag;

  private ViewLotteryBinding(@NonNull SmartDragAdsorbView rootView,
      @NonNull LottieAnimationView ltAnimationLottery, @NonNull SmartDragAdsorbView vDrag) {
    this.rootView = rootView;
    this.ltAnimationLottery = ltAnimationLottery;
    this.vDrag = vDrag;
  }

  @Override
  @NonNull
  public SmartDragAdsorbView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLotteryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lt_animation_lottery;
      LottieAnimationView ltAnimationLottery = ViewBindings.findChildViewById(rootView, id);
      if (ltAnimationLottery == null) {
        break missingId;
      }

      // The cast comes after the animation lookup, so a missing lt_animation_lottery is reported
      // before a wrong root type could raise ClassCastException.
      SmartDragAdsorbView vDrag = (SmartDragAdsorbView) rootView;

      // rootView is cast a second time here; both casts act on the same object, so vDrag and
      // getRoot are identical.
      return new ViewLotteryBinding((SmartDragAdsorbView) rootView, ltAnimationLottery, vDrag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
