/*
 * Connects a GroupDetailActivity to its inflated views: the constructor copies each view into the
 * matching activity field and gives nine rows and the quit button one shared click path to
 * onViewClicked(View), and unbind reverses both. The single-argument constructor looks views up
 * under the window's decor view, so it only works after the content is set. Field lookups are
 * optional and leave null when an id is absent, while every clickable id is required.
 */
package com.telmero.mcop.activity.rong;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

/** Binds the views of a GroupDetailActivity (layout activity_group_detail) and wires its clicks to onViewClicked. */
public final class GroupDetailActivity_ViewBinding implements Unbinder {
	/**
	 * The position of an id here is the slot its view takes in clicked, which unbind walks to drop
	 * the listeners; ll_group_name, ll_group_notice, ll_clean_message and several others are also
	 * fields, so the same view is both stored and clickable.
	 */
	private static final int[] CLICKS = {R.id.ll_chat_history, R.id.ll_all_group_member, R.id.ll_clean_message, R.id.ll_group_qrcode,
			R.id.ll_group_name, R.id.ll_group_notice, R.id.ll_group_manage, R.id.ll_group_file, R.id.ll_group_picture, R.id.profile_btn_group_quit};
	/**
	 * Null after unbind; that null is how a second unbind is detected.
	 */
	private GroupDetailActivity target;
	private final View[] clicked = new View[CLICKS.length];

	public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
		// Uses the decor view as root, so it finds views only after setContentView.
		this(target, target.getWindow().getDecorView());
	}

	public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
		this.target = target;
		target.llGroupName = Utils.findOptionalViewAsType(source, R.id.ll_group_name, "field 'llGroupName'", LinearLayout.class);
		target.llGroupNotice = Utils.findOptionalViewAsType(source, R.id.ll_group_notice, "field 'llGroupNotice'", LinearLayout.class);
		target.profileBtnGroupQuit = Utils.findOptionalViewAsType(source, R.id.profile_btn_group_quit, "field 'profileBtnGroupQuit'", Button.class);
		target.tvGroupName = Utils.findOptionalViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
		target.tvSuperText = Utils.findOptionalViewAsType(source, R.id.tv_super_text, "field 'tvSuperText'", SuperTextView.class);
		target.rvGroupMember = Utils.findOptionalViewAsType(source, R.id.rv_group_member, "field 'rvGroupMember'", RecyclerView.class);
		target.ivContactImage = Utils.findOptionalViewAsType(source, R.id.iv_contact_image, "field 'ivContactImage'", ImageView.class);
		target.flContactUser = Utils.findOptionalViewAsType(source, R.id.fl_contact_user, "field 'flContactUser'", FrameLayout.class);
		target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		// Field and id names differ here, so searching for either name finds only one side.
		target.cbNotDisturb = Utils.findOptionalViewAsType(source, R.id.cb_message_notice, "field 'cbNotDisturb'", ImageView.class);
		target.cbTop = Utils.findOptionalViewAsType(source, R.id.cb_top, "field 'cbTop'", ImageView.class);
		target.llCleanMessage = Utils.findOptionalViewAsType(source, R.id.ll_clean_message, "field 'llCleanMessage'", LinearLayout.class);
		target.llGroupManage = Utils.findOptionalViewAsType(source, R.id.ll_group_manage, "field 'llGroupManage'", LinearLayout.class);
		target.llAllGroupMember = Utils.findOptionalViewAsType(source, R.id.ll_all_group_member, "field 'llAllGroupMember'", LinearLayout.class);
		target.tvAllGroupMember = Utils.findOptionalViewAsType(source, R.id.tv_all_group_memeber, "field 'tvAllGroupMember'", TextView.class);
		target.llGroupTop = Utils.findOptionalViewAsType(source, R.id.ll_group_top, "field 'llGroupTop'", LinearLayout.class);
		target.llGroupQrcode = Utils.findOptionalViewAsType(source, R.id.ll_group_qrcode, "field 'llGroupQrcode'", LinearLayout.class);
		target.llGroupPart = Utils.findOptionalViewAsType(source, R.id.ll_group_part, "field 'llGroupPart'", LinearLayout.class);
		for (int i = 0; i < CLICKS.length; i++) {
			// A missing id throws here, naming onViewClicked in the message, and stops the
			// binding; fields assigned above stay filled.
			clicked[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
			// Each view gets its own debouncing listener, which drops a repeat click arriving
			// before the first is handled, then forwards the view itself so onViewClicked can
			// switch on its id.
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
		GroupDetailActivity target = this.target;
		// Unbinding twice fails with a clear message instead of working on an already released
		// activity.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.llGroupName = null;
		target.llGroupNotice = null;
		target.profileBtnGroupQuit = null;
		target.tvGroupName = null;
		target.tvSuperText = null;
		target.rvGroupMember = null;
		target.ivContactImage = null;
		target.flContactUser = null;
		target.tvName = null;
		target.cbNotDisturb = null;
		target.cbTop = null;
		target.llCleanMessage = null;
		target.llGroupManage = null;
		target.llAllGroupMember = null;
		target.tvAllGroupMember = null;
		target.llGroupTop = null;
		target.llGroupQrcode = null;
		target.llGroupPart = null;
		// Every slot is filled, because the constructor either sets all of them or throws, so no
		// null check is needed.
		for (View view : clicked) view.setOnClickListener(null);
	}
}
