/*
 * Binds the user_setting_item layout: a LinearLayout root with an ImageView icon and a TextView
 * label. inflate produces the row root and passes it to bind. bind checks setting_item_ico, then
 * setting_item_name, and builds the holder only when both exist.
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

public final class UserSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView settingItemIco;

  @NonNull
  public final TextView settingItemName;

  private UserSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView settingItemIco, @NonNull TextView settingItemName) {
    this.rootView = rootView;
    this.settingItemIco = settingItemIco;
    this.settingItemName = settingItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this row's root and not the parent.
    // Attaching happens afterwards through addView, which needs parent to be set.
    View root = inflater.inflate(R.layout.user_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSettingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.setting_item_ico;
      // The icon is checked first, so a row missing both children reports setting_item_ico.
      ImageView settingItemIco = ViewBindings.findChildViewById(rootView, id);
      if (settingItemIco == null) {
        break missingId;
      }

      id = R.id.setting_item_name;
      TextView settingItemName = ViewBindings.findChildViewById(rootView, id);
      if (settingItemName == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout fails this cast with ClassCastException after
      // both children are found.
      return new UserSettingItemBinding((LinearLayout) rootView, settingItemIco, settingItemName);
    }
    // getResourceName gives the full package:id/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
