/*
 * Binds a CreateGroup-style edit screen. The contact image and the create button are required
 * views, and both route their clicks to target.onViewClicked(v). The group-name field and
 * tvSuperText are optional. unbind() nulls the target's fields, then detaches both listeners using
 * the views it kept.
 */
package com.telmero.mcop.activity.rong;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.telmero.mcop.R;
import com.telmero.mcop.view.CircleImageView;

public final class EditNewGroupActivity_ViewBinding implements Unbinder {
	private EditNewGroupActivity target;

	private View view1129;

	private View view1022;

	public EditNewGroupActivity_ViewBinding(EditNewGroupActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * The target is final because the anonymous listeners capture it. Both listeners call the same
	 * handler, so onViewClicked must branch on the view id.
	 */
	public EditNewGroupActivity_ViewBinding(final EditNewGroupActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.contact_image, "method 'onViewClicked'");
		// castView throws if contact_image is not a CircleImageView.
		target.contactImage = Utils.castView(view, R.id.contact_image, "field 'contactImage'", CircleImageView.class);
		view1129 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.etGroupName = Utils.findOptionalViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
		view = Utils.findRequiredView(source, R.id.bt_create, "method 'onViewClicked'");
		target.btCreate = Utils.castView(view, R.id.bt_create, "field 'btCreate'", Button.class);
		view1022 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// An optional lookup, so a missing tv_super_text leaves the field null.
		target.tvSuperText = Utils.findOptionalViewAsType(source, R.id.tv_super_text, "field 'tvSuperText'", SuperTextView.class);
	}

	@Override
	public void unbind() {
		EditNewGroupActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.contactImage = null;
		target.etGroupName = null;
		target.btCreate = null;
		target.tvSuperText = null;

		// Clearing the listener drops the views' reference to the activity captured by the
		// anonymous class.
		view1129.setOnClickListener(null);
		view1129 = null;

		view1022.setOnClickListener(null);
		view1022 = null;
	}
}
