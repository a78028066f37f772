/*
 * Fills CustomConfigActivity's fields with the views found under a root view and clears them again
 * on unbind(). Every lookup is optional, so an id missing from the layout leaves its field null
 * rather than failing. A view of the wrong type under a known id raises an exception that names
 * the field. No click listeners are attached, so unbind() only has fields to reset.
 */
package com.telmero.mcop.activity.config;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class CustomConfigActivity_ViewBinding implements Unbinder {
  private CustomConfigActivity target;

  public CustomConfigActivity_ViewBinding(CustomConfigActivity target) {
    // The decor view covers the whole window, so any id in the inflated content layout can be
    // found from it, as long as the layout has been set first.
    this(target, target.getWindow().getDecorView());
  }

  public CustomConfigActivity_ViewBinding(CustomConfigActivity target, View source) {
    this.target = target;

    target.tvSuperText = Utils.findOptionalViewAsType(source, R.id.tv_super_text, "field 'tvSuperText'", SuperTextView.class);
    target.rbRelease = Utils.findOptionalViewAsType(source, R.id.rb_release, "field 'rbRelease'", RadioButton.class);
    target.rbTest = Utils.findOptionalViewAsType(source, R.id.rb_test, "field 'rbTest'", RadioButton.class);
    target.rbCustomize = Utils.findOptionalViewAsType(source, R.id.rb_customize, "field 'rbCustomize'", RadioButton.class);
    target.btCustomize = Utils.findOptionalViewAsType(source, R.id.bt_customize, "field 'btCustomize'", Button.class);
    target.rgServer = Utils.findOptionalViewAsType(source, R.id.rg_server, "field 'rgServer'", RadioGroup.class);
    target.etServerPath = Utils.findOptionalViewAsType(source, R.id.et_server_path, "field 'etServerPath'", EditText.class);
    target.llCustomize = Utils.findOptionalViewAsType(source, R.id.ll_customize, "field 'llCustomize'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind() fail at the check above instead
    // of passing silently.
    this.target = null;

    target.tvSuperText = null;
    target.rbRelease = null;
    target.rbTest = null;
    target.rbCustomize = null;
    target.btCustomize = null;
    target.rgServer = null;
    target.etServerPath = null;
    target.llCustomize = null;
  }
}
