/*
 * Finds the search field, list, refresh layout and tvSuperText of an AllGroupMemberActivity and
 * stores them in its fields. There are no click handlers, and unbind() nulls the four fields once.
 */
package com.telmero.mcop.activity.rong;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class AllGroupMemberActivity_ViewBinding implements Unbinder {
	private AllGroupMemberActivity target;

	public AllGroupMemberActivity_ViewBinding(AllGroupMemberActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Every lookup is optional, so a layout that lacks one of these ids leaves that field null
	 * instead of throwing.
	 */
	public AllGroupMemberActivity_ViewBinding(AllGroupMemberActivity target, View source) {
		this.target = target;

		target.etContactSearch = Utils.findOptionalViewAsType(source, R.id.contact_search, "field 'etContactSearch'", EditText.class);
		target.recyclerView = Utils.findOptionalViewAsType(source, R.id.rv_org, "field 'recyclerView'", RecyclerView.class);
		target.swpieRefreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh_loadMore, "field 'swpieRefreshLayout'", SwipeRefreshLayout.class);
		target.tvSuperText = Utils.findOptionalViewAsType(source, R.id.tv_super_text, "field 'tvSuperText'", SuperTextView.class);
	}

	@Override
	public void unbind() {
		AllGroupMemberActivity target = this.target;
		// A second unbind() throws, because this.target is already null after the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etContactSearch = null;
		target.recyclerView = null;
		target.swpieRefreshLayout = null;
		target.tvSuperText = null;
	}
}
