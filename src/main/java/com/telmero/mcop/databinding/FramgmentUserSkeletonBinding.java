/*
 * Inflates the framgment_user_skeleton layout and holds its LinearLayout root, two ImageViews, a
 * TextView and a View. It also exposes the root a second time as layoutUser. inflate passes the
 * root to bind, which finds the four children in order and builds the instance only if all of them
 * exist. The fields are final and fixed at bind time.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class FramgmentUserSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconUrl;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView userSettingLabel;

  private FramgmentUserSkeletonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIconUrl, @NonNull LinearLayout layoutUser, @NonNull View line1,
      @NonNull TextView tvName, @NonNull ImageView userSettingLabel) {
    this.rootView = rootView;
    this.ivIconUrl = ivIconUrl;
    this.layoutUser = layoutUser;
    this.line1 = line1;
    this.tvName = tvName;
    this.userSettingLabel = userSettingLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgmentUserSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramgmentUserSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the inflated root. attachToParent=true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.framgment_user_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramgmentUserSkeletonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_iconUrl;
      // Searches only below rootView. A view with this id that is not an ImageView throws
      // ClassCastException.
      ImageView ivIconUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivIconUrl == null) {
        break missingId;
      }

      // No lookup happens here; the root is cast directly. Because this runs after the iv_iconUrl
      // check but before line_1, a root that is not a LinearLayout fails with ClassCastException
      // before the remaining ids are checked.
      LinearLayout layoutUser = (LinearLayout) rootView;

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.user_setting_label;
      ImageView userSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (userSettingLabel == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as layoutUser.
      return new FramgmentUserSkeletonBinding((LinearLayout) rootView, ivIconUrl, layoutUser,
          line1, tvName, userSettingLabel);
    }
    // Names the first missing id in the order iv_iconUrl, line_1, tv_name, user_setting_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
