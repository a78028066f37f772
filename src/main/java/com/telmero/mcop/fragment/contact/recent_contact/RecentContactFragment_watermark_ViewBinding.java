/*
 * Links RecentContactFragment_watermark's four @BindView fields to views in the inflated layout,
 * and clears them again on unbind. The fragment keeps the instance that ButterKnife.bind returns
 * as its Unbinder and calls unbind from onDestroyView.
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

public class RecentContactFragment_watermark_ViewBinding implements Unbinder {
  private RecentContactFragment_watermark target;

  @UiThread
  public RecentContactFragment_watermark_ViewBinding(RecentContactFragment_watermark target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type; the fragment's fields
    // are package-private, so assigning them requires this class to share its package.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_org, "field 'recyclerView'", RecyclerView.class);
    target.etContactSearch = Utils.findRequiredViewAsType(source, R.id.contact_search, "field 'etContactSearch'", EditText.class);
    target.tvSuperText = Utils.findRequiredViewAsType(source, R.id.tv_super_text, "field 'tvSuperText'", SuperTextView.class);
    target.swpieRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_loadMore, "field 'swpieRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentContactFragment_watermark target = this.target;
    // Nulling target before clearing the fields makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etContactSearch = null;
    target.tvSuperText = null;
    target.swpieRefreshLayout = null;
  }
}
