/*
 * Binds the activity_group_notice layout, whose root is a ScrollView, to seven typed fields.
 * Inflation and binding run in sequence: an inflate overload builds the view tree, and bind looks
 * up each required child by id under that root. Only a complete set reaches the private
 * constructor, and any absent child makes bind throw, naming that child's resource.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ActivityGroupNoticeBinding implements ViewBinding {
  /**
   * getRoot returns this root, so the caller can add the whole tree to a window or a parent.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final EditText profileEtGroupNotice;

  @NonNull
  public final TextView profileTvUpdateGroupNoticeTime;

  @NonNull
  public final RelativeLayout rlUserInfos;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SuperTextView tvSuperText;

  @NonNull
  public final View viewLine;

  private ActivityGroupNoticeBinding(@NonNull ScrollView rootView, @NonNull ImageView ivImage,
      @NonNull EditText profileEtGroupNotice, @NonNull TextView profileTvUpdateGroupNoticeTime,
      @NonNull RelativeLayout rlUserInfos, @NonNull TextView tvName,
      @NonNull SuperTextView tvSuperText, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.profileEtGroupNotice = profileEtGroupNotice;
    this.profileTvUpdateGroupNoticeTime = profileTvUpdateGroupNoticeTime;
    this.rlUserInfos = rlUserInfos;
    this.tvName = tvName;
    this.tvSuperText = tvSuperText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is always false, the inflater returns the layout's own root rather than
    // the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_group_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupNoticeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    // The search covers only the root's descendants, and the order of these blocks decides which
    // view is reported when several are absent.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.profile_et_group_notice;
      EditText profileEtGroupNotice = ViewBindings.findChildViewById(rootView, id);
      if (profileEtGroupNotice == null) {
        break missingId;
      }

      id = R.id.profile_tv_update_group_notice_time;
      TextView profileTvUpdateGroupNoticeTime = ViewBindings.findChildViewById(rootView, id);
      if (profileTvUpdateGroupNoticeTime == null) {
        break missingId;
      }

      id = R.id.rl_user_infos;
      RelativeLayout rlUserInfos = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfos == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_super_text;
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Declared as plain View, so a widget of any type with the view_line id satisfies this
      // lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails at this cast with ClassCastException, even though
      // every child was already found.
      return new ActivityGroupNoticeBinding((ScrollView) rootView, ivImage, profileEtGroupNotice,
          profileTvUpdateGroupNoticeTime, rlUserInfos, tvName, tvSuperText, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to handle a missing view must catch
    // that type; the message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
