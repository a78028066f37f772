/*
 * Binds the botoom_dialog_item layout, a LinearLayout root holding four LinearLayout children and
 * a TextView. The inflate overloads end in bind, which finds the five children in order and builds
 * the instance only if none is missing, else it throws naming the first ID not found. The four
 * LinearLayout fields share one type, so only the order of constructor arguments ties each field
 * to its ID.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class BotoomDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearCopy;

  @NonNull
  public final LinearLayout linearQq;

  @NonNull
  public final LinearLayout linearWechat;

  @NonNull
  public final LinearLayout linearWechatFirents;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private; bind is the only caller and has already checked every argument for null.
   */
  private BotoomDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearCopy, @NonNull LinearLayout linearQq,
      @NonNull LinearLayout linearWechat, @NonNull LinearLayout linearWechatFirents,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.linearCopy = linearCopy;
    this.linearQq = linearQq;
    this.linearWechat = linearWechat;
    this.linearWechatFirents = linearWechatFirents;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotoomDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotoomDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.botoom_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotoomDialogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If linear_wechat is missing, linear_copy and linear_qq were found, linear_wechat_firents and
    // tv_cancel are never searched, and the message names linear_wechat.
    missingId: {
      id = R.id.linear_copy;
      LinearLayout linearCopy = ViewBindings.findChildViewById(rootView, id);
      if (linearCopy == null) {
        break missingId;
      }

      id = R.id.linear_qq;
      LinearLayout linearQq = ViewBindings.findChildViewById(rootView, id);
      if (linearQq == null) {
        break missingId;
      }

      id = R.id.linear_wechat;
      LinearLayout linearWechat = ViewBindings.findChildViewById(rootView, id);
      if (linearWechat == null) {
        break missingId;
      }

      id = R.id.linear_wechat_firents;
      LinearLayout linearWechatFirents = ViewBindings.findChildViewById(rootView, id);
      if (linearWechatFirents == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is checked only after all five lookups succeed.
      return new BotoomDialogItemBinding((LinearLayout) rootView, linearCopy, linearQq,
          linearWechat, linearWechatFirents, tvCancel);
    }
    // The failed ID's resource name is put into the message, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
