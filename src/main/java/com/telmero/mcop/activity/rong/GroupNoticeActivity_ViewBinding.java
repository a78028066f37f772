/*
 * Copies seven views of a GroupNoticeActivity into its fields and nulls them on unbind; no click
 * listener is set here, so unbind has only fields to clear.
 */
package com.telmero.mcop.activity.rong;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;

/** Binds the views of a GroupNoticeActivity (layout activity_group_notice). */
public final class GroupNoticeActivity_ViewBinding implements Unbinder {
	private GroupNoticeActivity target;

	public GroupNoticeActivity_ViewBinding(GroupNoticeActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Every lookup is optional: an id missing from the layout leaves its field null rather than
	 * throwing, so these fields need a null check before use.
	 */
	public GroupNoticeActivity_ViewBinding(GroupNoticeActivity target, View source) {
		this.target = target;
		target.noticeInputEt = Utils.findOptionalViewAsType(source, R.id.profile_et_group_notice, "field 'noticeInputEt'", EditText.class);
		// viewLine is typed as plain View, so any view with this id matches.
		target.viewLine = Utils.findOptionalViewAsType(source, R.id.view_line, "field 'viewLine'", View.class);
		target.tvSuperText = Utils.findOptionalViewAsType(source, R.id.tv_super_text, "field 'tvSuperText'", SuperTextView.class);
		target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.ivImage = Utils.findOptionalViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
		// The id is rl_user_infos while the field is rlUserInfo, so the two names differ.
		target.rlUserInfo = Utils.findOptionalViewAsType(source, R.id.rl_user_infos, "field 'rlUserInfo'", RelativeLayout.class);
		target.updateBulletinTv = Utils.findOptionalViewAsType(source, R.id.profile_tv_update_group_notice_time, "field 'updateBulletinTv'", TextView.class);
	}

	@Override
	public void unbind() {
		GroupNoticeActivity target = this.target;
		// A second call throws with a clear message instead of failing later on the null target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.noticeInputEt = null;
		target.viewLine = null;
		target.tvSuperText = null;
		target.tvName = null;
		target.ivImage = null;
		target.rlUserInfo = null;
		target.updateBulletinTv = null;
	}
}
