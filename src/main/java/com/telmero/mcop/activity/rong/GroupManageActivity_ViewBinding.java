/*
 * Same binding pattern as the other group screens: two optional fields, two required click targets
 * kept in clicked by their CLICKS position, and an unbind that may run only once.
 */
package com.telmero.mcop.activity.rong;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

/** Binds the views of a GroupManageActivity (layout activity_group_manage) and wires its two rows to onViewClicked. */
public final class GroupManageActivity_ViewBinding implements Unbinder {
	/**
	 * Both ids are required; a layout lacking either throws while the constructor runs.
	 */
	private static final int[] CLICKS = {R.id.ll_transfer_group_owner, R.id.ll_dismiss_group};
	private GroupManageActivity target;
	private final View[] clicked = new View[CLICKS.length];

	public GroupManageActivity_ViewBinding(GroupManageActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Must run after the layout is set; the optional fields become null if their ids are absent.
	 */
	public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
		this.target = target;
		target.tvSuperText = Utils.findOptionalViewAsType(source, R.id.tv_super_text, "field 'tvSuperText'", SuperTextView.class);
		target.cbTop = Utils.findOptionalViewAsType(source, R.id.cb_top, "field 'cbTop'", ImageView.class);
		for (int i = 0; i < CLICKS.length; i++) {
			clicked[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
			clicked[i].setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onViewClicked(v);
				}
			});
		}
	}

	@Override
	public void unbind() {
		GroupManageActivity target = this.target;
		// The target is read and nulled first, so a second call throws instead of touching the
		// activity again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.tvSuperText = null;
		target.cbTop = null;
		for (View view : clicked) view.setOnClickListener(null);
	}
}
