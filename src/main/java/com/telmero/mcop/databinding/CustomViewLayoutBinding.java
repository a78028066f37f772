/*
 * Wraps the custom_view_layout layout in a typed holder. The inflate methods build the view tree
 * and pass it to bind, which finds two images and three text views by id and stores them, with the
 * root, in final fields. The root must be a LinearLayout, and it also serves as
 * llNotificationItem. Callers either inflate new views or hand an existing root to bind. Every
 * lookup must succeed; otherwise construction fails with the name of the first id that was not
 * found.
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

public final class CustomViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotificationLogo;

  @NonNull
  public final ImageView ivNotificationPic;

  @NonNull
  public final LinearLayout llNotificationItem;

  @NonNull
  public final TextView tvNotificationContent;

  @NonNull
  public final TextView tvNotificationTime;

  @NonNull
  public final TextView tvNotificationTitle;

  /**
   * Private, so instances come only from bind, and every argument has already been checked as
   * non-null there.
   */
  private CustomViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotificationLogo, @NonNull ImageView ivNotificationPic,
      @NonNull LinearLayout llNotificationItem, @NonNull TextView tvNotificationContent,
      @NonNull TextView tvNotificationTime, @NonNull TextView tvNotificationTitle) {
    this.rootView = rootView;
    this.ivNotificationLogo = ivNotificationLogo;
    this.ivNotificationPic = ivNotificationPic;
    this.llNotificationItem = llNotificationItem;
    this.tvNotificationContent = tvNotificationContent;
    this.tvNotificationTime = tvNotificationTime;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. Handing over parent still
    // lets the root's layout params be built for that parent's type. If attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id whose view was not found.
    int id;
    // A failed lookup breaks out of this labelled block. The block ends in a return, so the code
    // after it runs only on a break.
    missingId: {
      id = R.id.iv_notification_logo;
      ImageView ivNotificationLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationLogo == null) {
        break missingId;
      }

      id = R.id.iv_notification_pic;
      ImageView ivNotificationPic = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationPic == null) {
        break missingId;
      }

      // There is no lookup here: the item container is the root itself, so llNotificationItem and
      // rootView are the same object. If the layout's root is not a LinearLayout, this cast throws
      // ClassCastException.
      LinearLayout llNotificationItem = (LinearLayout) rootView;

      id = R.id.tv_notification_content;
      TextView tvNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationContent == null) {
        break missingId;
      }

      id = R.id.tv_notification_time;
      TextView tvNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTime == null) {
        break missingId;
      }

      id = R.id.tv_notification_title;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      return new CustomViewLayoutBinding((LinearLayout) rootView, ivNotificationLogo,
          ivNotificationPic, llNotificationItem, tvNotificationContent, tvNotificationTime,
          tvNotificationTitle);
    }
    // getResourceName turns the int id into its full name, such as
    // com.telmero.mcop:id/tv_notification_time, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
