/*
 * Connects OrganizationContactFragment to its inflated layout. The constructor looks up the
 * department text, the list and the root icon, stores them in the fragment's fields, and routes
 * clicks on the root icon and the search button to onViewClicked. unbind undoes this once,
 * clearing the fragment's fields and both click listeners.
 */
package com.telmero.mcop.fragment.contact.organization_contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmero.mcop.R;

public class OrganizationContactFragment_ViewBinding implements Unbinder {
  private OrganizationContactFragment target;

  private View orgRootView;

  private View searchView;

  @UiThread
  public OrganizationContactFragment_ViewBinding(final OrganizationContactFragment target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when an id is missing from the layout, so the layout must
    // contain all four views.
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_org, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_org_root, "field 'ivOrgRoot' and method 'onViewClicked'");
    target.ivOrgRoot = Utils.castView(view, R.id.iv_org_root, "field 'ivOrgRoot'", ImageView.class);
    orgRootView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked,
    // which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationContactFragment target = this.target;
    // target is cleared first, so a second unbind fails with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepartment = null;
    target.recyclerView = null;
    target.ivOrgRoot = null;

    // The clickable views are kept in fields only so that their listeners can be removed here.
    orgRootView.setOnClickListener(null);
    orgRootView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
