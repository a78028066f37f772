/*
 * Attaches ContactRecentSearchContentActivity's title bar and content list to fields and clears
 * them on unbind(). Both lookups are optional, so either field can stay null if the layout lacks
 * its id. No listeners are set, so there are none to remove.
 */
package com.telmero.mcop.activity.contact;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ContactRecentSearchContentActivity_ViewBinding implements Unbinder {
  private ContactRecentSearchContentActivity target;

  public ContactRecentSearchContentActivity_ViewBinding(ContactRecentSearchContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactRecentSearchContentActivity_ViewBinding(ContactRecentSearchContentActivity target,
      View source) {
    this.target = target;

    target.tvSuperText = Utils.findOptionalViewAsType(source, R.id.tv_super_text, "field 'tvSuperText'", SuperTextView.class);
    target.rvContent = Utils.findOptionalViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactRecentSearchContentActivity target = this.target;
    // A repeated unbind() throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuperText = null;
    target.rvContent = null;
  }
}
