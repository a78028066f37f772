/*
 * Binds a GroupAllPictureActivity's views. Four views are optional plain fields: tvSuperText, the
 * list, the refresh layout and the bottom bar. Three required image views (send, delete, download)
 * each get a listener that forwards to target.onViewClicked(v), and each view is also kept in a
 * private field. unbind() must run only once. It nulls the seven target fields and then detaches
 * the three listeners through the fields it kept.
 */
package com.telmero.mcop.activity.rong;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

public final class GroupAllPictureActivity_ViewBinding implements Unbinder {
	private GroupAllPictureActivity target;

	private View view1018;

	private View view991;

	private View view1026;

	public GroupAllPictureActivity_ViewBinding(GroupAllPictureActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * The target is final so that the anonymous listeners can capture it. All three share
	 * onViewClicked, which must branch on the clicked view's id.
	 */
	public GroupAllPictureActivity_ViewBinding(final GroupAllPictureActivity target, View source) {
		this.target = target;

		View view;
		target.tvSuperText = Utils.findOptionalViewAsType(source, R.id.tv_super_text, "field 'tvSuperText'", SuperTextView.class);
		target.rvGroupMember = Utils.findOptionalViewAsType(source, R.id.rv_group_member, "field 'rvGroupMember'", RecyclerView.class);
		target.swipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		// The view is required because a listener is attached to it. A layout without iv_send
		// makes this constructor throw.
		view = Utils.findRequiredView(source, R.id.iv_send, "method 'onViewClicked'");
		target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
		view1018 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
		target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
		view991 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_download, "method 'onViewClicked'");
		target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
		view1026 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// llBottomView is looked up as optional, so it may be null even though the three image
		// views inside the same screen are required.
		target.llBottomView = Utils.findOptionalViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		GroupAllPictureActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvSuperText = null;
		target.rvGroupMember = null;
		target.swipeRefreshLayout = null;
		target.ivSend = null;
		target.ivDelete = null;
		target.ivDownload = null;
		target.llBottomView = null;

		// Detaching each listener releases the captured activity from the views. If the fields
		// were nulled without this step, the views would still keep the activity reachable.
		view1018.setOnClickListener(null);
		view1018 = null;

		view991.setOnClickListener(null);
		view991 = null;

		view1026.setOnClickListener(null);
		view1026 = null;
	}
}
