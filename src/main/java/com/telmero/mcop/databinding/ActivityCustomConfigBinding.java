/*
 * Binds the custom configuration layout, rooted at a LinearLayout, to its server choice controls:
 * a radio group with three radio buttons, a server path text field, a customize button and
 * container, and tv_super_text. Callers inflate through either inflate overload, both of which end
 * in bind, or call bind on an existing root. bind checks the eight ids in field order and throws,
 * naming the first one it cannot find, so a layout that matches only partly never yields a
 * binding.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ActivityCustomConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCustomize;

  @NonNull
  public final EditText etServerPath;

  @NonNull
  public final LinearLayout llCustomize;

  @NonNull
  public final RadioButton rbCustomize;

  @NonNull
  public final RadioButton rbRelease;

  @NonNull
  public final RadioButton rbTest;

  /**
   * The radio group and its three buttons are bound as separate fields; the binding itself does
   * not link them, so whether the buttons sit inside the group is decided by the layout.
   */
  @NonNull
  public final RadioGroup rgServer;

  @NonNull
  public final SuperTextView tvSuperText;

  private ActivityCustomConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btCustomize,
      @NonNull EditText etServerPath, @NonNull LinearLayout llCustomize,
      @NonNull RadioButton rbCustomize, @NonNull RadioButton rbRelease,
      @NonNull RadioButton rbTest, @NonNull RadioGroup rgServer,
      @NonNull SuperTextView tvSuperText) {
    this.rootView = rootView;
    this.btCustomize = btCustomize;
    this.etServerPath = etServerPath;
    this.llCustomize = llCustomize;
    this.rbCustomize = rbCustomize;
    this.rbRelease = rbRelease;
    this.rbTest = rbTest;
    this.rgServer = rgServer;
    this.tvSuperText = tvSuperText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then calls addView itself when attachToParent is true, so
   * in that case parent must be non-null.
   */
  @NonNull
  public static ActivityCustomConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bt_customize;
      Button btCustomize = ViewBindings.findChildViewById(rootView, id);
      if (btCustomize == null) {
        break missingId;
      }

      id = R.id.et_server_path;
      EditText etServerPath = ViewBindings.findChildViewById(rootView, id);
      if (etServerPath == null) {
        break missingId;
      }

      id = R.id.ll_customize;
      LinearLayout llCustomize = ViewBindings.findChildViewById(rootView, id);
      if (llCustomize == null) {
        break missingId;
      }

      // The radio buttons are looked up after ll_customize and before rg_server, so if both a
      // button and the group are missing, the button's id is the one reported.
      id = R.id.rb_customize;
      RadioButton rbCustomize = ViewBindings.findChildViewById(rootView, id);
      if (rbCustomize == null) {
        break missingId;
      }

      id = R.id.rb_release;
      RadioButton rbRelease = ViewBindings.findChildViewById(rootView, id);
      if (rbRelease == null) {
        break missingId;
      }

      id = R.id.rb_test;
      RadioButton rbTest = ViewBindings.findChildViewById(rootView, id);
      if (rbTest == null) {
        break missingId;
      }

      id = R.id.rg_server;
      RadioGroup rgServer = ViewBindings.findChildViewById(rootView, id);
      if (rgServer == null) {
        break missingId;
      }

      id = R.id.tv_super_text;
      SuperTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      // Every argument is non-null here; the cast of rootView to LinearLayout is the only check
      // that can still fail.
      return new ActivityCustomConfigBinding((LinearLayout) rootView, btCustomize, etServerPath,
          llCustomize, rbCustomize, rbRelease, rbTest, rgServer, tvSuperText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
