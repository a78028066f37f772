/*
 * Binds the four view fields of ContactSearchActivity_wartermark to layout views by id, and clears
 * them again on unbind. The one-argument constructor searches from the window's decor view, so it
 * must run after the activity has set its content view. Each lookup through findRequiredViewAsType
 * throws if the id is absent or the view has a different type, and the error message names the
 * field.
 */
package com.telmero.mcop.activity.contact;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public class ContactSearchActivity_wartermark_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already cleared.
   */
  private ContactSearchActivity_wartermark target;

  @UiThread
  public ContactSearchActivity_wartermark_ViewBinding(
      ContactSearchActivity_wartermark target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactSearchActivity_wartermark_ViewBinding(ContactSearchActivity_wartermark target,
      View source) {
    this.target = target;

    target.etContactSearch = Utils.findRequiredViewAsType(source, R.id.contact_search, "field 'etContactSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_org, "field 'recyclerView'", RecyclerView.class);
    target.swpieRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_loadMore, "field 'swpieRefreshLayout'", SwipeRefreshLayout.class);
    target.tvSuperText = Utils.findRequiredViewAsType(source, R.id.tv_super_text, "field 'tvSuperText'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSearchActivity_wartermark target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    target.etContactSearch = null;
    target.recyclerView = null;
    target.swpieRefreshLayout = null;
    target.tvSuperText = null;
  }
}
