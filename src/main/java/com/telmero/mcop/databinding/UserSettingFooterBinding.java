/*
 * Binds the user_setting_footer layout: a LinearLayout root holding one Button found by
 * user_logout_bnt. inflate creates the root, and bind either wraps it with the button or throws
 * naming the absent id.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;

public final class UserSettingFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button userLogoutBnt;

  private UserSettingFooterBinding(@NonNull LinearLayout rootView, @NonNull Button userLogoutBnt) {
    this.rootView = rootView;
    this.userLogoutBnt = userLogoutBnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSettingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSettingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the returned object is the footer root. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.user_setting_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSettingFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, the exception can only ever name user_logout_bnt.
      id = R.id.user_logout_bnt;
      Button userLogoutBnt = ViewBindings.findChildViewById(rootView, id);
      if (userLogoutBnt == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once the button is found.
      return new UserSettingFooterBinding((LinearLayout) rootView, userLogoutBnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
