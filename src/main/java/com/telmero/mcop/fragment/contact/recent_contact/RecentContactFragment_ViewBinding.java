/*
 * Links RecentContactFragment's four @BindView fields to views found in the inflated layout, and
 * clears them again on unbind. ButterKnife.bind in initView returns an instance of this class as
 * the fragment's Unbinder, which the fragment calls from onDestroyView.
 */
package com.telmero.mcop.fragment.contact.recent_contact;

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

public class RecentContactFragment_ViewBinding implements Unbinder {
  private RecentContactFragment target;

  @UiThread
  public RecentContactFragment_ViewBinding(RecentContactFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_org, "field 'recyclerView'", RecyclerView.class);
    target.etContactSearch = Utils.findRequiredViewAsType(source, R.id.contact_search, "field 'etContactSearch'", EditText.class);
    target.tvSuperText = Utils.findRequiredViewAsType(source, R.id.tv_super_text, "field 'tvSuperText'", SuperTextView.class);
    target.swpieRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_loadMore, "field 'swpieRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentContactFragment target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etContactSearch = null;
    target.tvSuperText = null;
    target.swpieRefreshLayout = null;
  }
}
