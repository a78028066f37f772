/*
 * Stores three optional views of a GroupAllFileActivity in its fields: tvSuperText, the member
 * list and the refresh layout. It has no click handlers, and unbind() nulls them once.
 */
package com.telmero.mcop.activity.rong;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class GroupAllFileActivity_ViewBinding implements Unbinder {
	private GroupAllFileActivity target;

	public GroupAllFileActivity_ViewBinding(GroupAllFileActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * When any of these ids is missing from the layout, that field stays null and no exception is
	 * thrown.
	 */
	public GroupAllFileActivity_ViewBinding(GroupAllFileActivity target, View source) {
		this.target = target;

		target.tvSuperText = Utils.findOptionalViewAsType(source, R.id.tv_super_text, "field 'tvSuperText'", SuperTextView.class);
		target.rvGroupMember = Utils.findOptionalViewAsType(source, R.id.rv_group_member, "field 'rvGroupMember'", RecyclerView.class);
		target.swipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
	}

	@Override
	public void unbind() {
		GroupAllFileActivity target = this.target;
		// The null check on the cleared target makes a repeated unbind() throw
		// IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvSuperText = null;
		target.rvGroupMember = null;
		target.swipeRefreshLayout = null;
	}
}
