/*
 * Inflates or wraps the loading-progress layout and gives typed access to its ring progress bar,
 * two text views and two vertical guidelines. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and builds the immutable binding only if all five are found.
 * Otherwise it throws, naming the first id it could not find. getRoot returns the same
 * ConstraintLayout that was passed to bind.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

/**
 * 网络请求数据时加载进度样式
 */
public final class ViewLoadDbDataBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to ConstraintLayout, so a root of
   * another type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineVertical20;

  @NonNull
  public final Guideline guidelineVertical80;

  @NonNull
  public final RingProgressBar rpbProgress;

  @NonNull
  public final TextView tvLoadingTip;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so instances come only from bind after every child has been checked non-null.
   */
  private ViewLoadDbDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineVertical20, @NonNull Guideline guidelineVertical80,
      @NonNull RingProgressBar rpbProgress, @NonNull TextView tvLoadingTip,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.guidelineVertical20 = guidelineVertical20;
    this.guidelineVertical80 = guidelineVertical80;
    this.rpbProgress = rpbProgress;
    this.tvLoadingTip = tvLoadingTip;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadDbDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadDbDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that inflate returns the layout root itself rather than
    // the parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.view_load_db_data, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadDbDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being looked up. A break out of this block therefore leaves it at the
    // first id that failed, which the code after the block reports.
    missingId: {
      id = R.id.guideline_vertical_20;
      Guideline guidelineVertical20 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical20 == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_80;
      Guideline guidelineVertical80 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical80 == null) {
        break missingId;
      }

      id = R.id.rpb_progress;
      RingProgressBar rpbProgress = ViewBindings.findChildViewById(rootView, id);
      if (rpbProgress == null) {
        break missingId;
      }

      id = R.id.tv_loading_tip;
      TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ViewLoadDbDataBinding((ConstraintLayout) rootView, guidelineVertical20,
          guidelineVertical80, rpbProgress, tvLoadingTip, tvProgress);
    }
    // Turns the numeric id into its resource name, so the message names the missing view (for
    // example the progress text view) rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
