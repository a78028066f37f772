/*
 * Binds ContactSearchActivity's search field, list, refresh layout, title bar and one plain view,
 * then clears them in unbind(). All lookups are optional and none attach listeners, so the binding
 * holds only the activity reference.
 */
package com.telmero.mcop.activity.contact;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class ContactSearchActivity_ViewBinding implements Unbinder {
  private ContactSearchActivity target;

  public ContactSearchActivity_ViewBinding(ContactSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactSearchActivity_ViewBinding(ContactSearchActivity target, View source) {
    this.target = target;

    target.etContactSearch = Utils.findOptionalViewAsType(source, R.id.contact_search, "field 'etContactSearch'", EditText.class);
    // recyclerView is read from rv_org and swpieRefreshLayout from refresh_loadMore.
    // ContactRecentSearchActivity's binding reads these same ids into rvStaffList and
    // swpieRefreshLayout.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.rv_org, "field 'recyclerView'", RecyclerView.class);
    target.swpieRefreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh_loadMore, "field 'swpieRefreshLayout'", SwipeRefreshLayout.class);
    target.tvSuperText = Utils.findOptionalViewAsType(source, R.id.tv_super_text, "field 'tvSuperText'", SuperTextView.class);
    // Plain findViewById, with no type check, so vWater is null if v_water is missing.
    target.vWater = source.findViewById(R.id.v_water);
  }

  @Override
  public void unbind() {
    ContactSearchActivity target = this.target;
    // Nulling target first makes any later unbind() fail the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContactSearch = null;
    target.recyclerView = null;
    target.swpieRefreshLayout = null;
    target.tvSuperText = null;
    target.vWater = null;
  }
}
