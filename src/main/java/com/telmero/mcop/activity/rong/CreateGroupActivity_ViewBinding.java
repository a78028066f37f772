/*
 * Stores five optional views of a CreateGroupActivity in its fields: search field, list, refresh
 * layout, tvSuperText and the selected-user list. It attaches no listeners, and unbind() nulls the
 * same five fields once.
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

public final class CreateGroupActivity_ViewBinding implements Unbinder {
	private CreateGroupActivity target;

	public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Both lists are RecyclerViews looked up by different ids. Swapping rv_org and
	 * rv_selected_user would bind each field to the wrong list without any error.
	 */
	public CreateGroupActivity_ViewBinding(CreateGroupActivity target, View source) {
		this.target = target;

		target.etContactSearch = Utils.findOptionalViewAsType(source, R.id.contact_search, "field 'etContactSearch'", EditText.class);
		target.recyclerView = Utils.findOptionalViewAsType(source, R.id.rv_org, "field 'recyclerView'", RecyclerView.class);
		target.swpieRefreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh_loadMore, "field 'swpieRefreshLayout'", SwipeRefreshLayout.class);
		target.tvSuperText = Utils.findOptionalViewAsType(source, R.id.tv_super_text, "field 'tvSuperText'", SuperTextView.class);
		target.rvSelectedUser = Utils.findOptionalViewAsType(source, R.id.rv_selected_user, "field 'rvSelectedUser'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		CreateGroupActivity target = this.target;
		// After the first unbind(), this.target is null, so calling it again throws rather than
		// clearing fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etContactSearch = null;
		target.recyclerView = null;
		target.swpieRefreshLayout = null;
		target.tvSuperText = null;
		target.rvSelectedUser = null;
	}
}
