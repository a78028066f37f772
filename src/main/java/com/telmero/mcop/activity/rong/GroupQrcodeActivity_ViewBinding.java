/*
 * Binds the QR-code card of a GroupQrcodeActivity: eleven views go into fields, and the back,
 * save, share-to-group and share_to_wechat controls each forward their clicks to
 * onViewClicked(View). All four click controls are also kept as fields, so the activity can both
 * handle and change them. unbind clears the fields, drops the listeners and leaves the binding
 * unusable.
 */
package com.telmero.mcop.activity.rong;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmero.mcop.R;

/** Binds the views of a GroupQrcodeActivity (layout activity_group_qrcode) and wires its four buttons to onViewClicked. */
public final class GroupQrcodeActivity_ViewBinding implements Unbinder {
	/**
	 * Order sets each view's slot in clicked; adding an id here needs no other change, as the
	 * array size follows this list.
	 */
	private static final int[] CLICKS = {R.id.iv_back, R.id.tv_save_picture, R.id.tv_share_other_group, R.id.share_to_wechat};
	private GroupQrcodeActivity target;
	private final View[] clicked = new View[CLICKS.length];

	public GroupQrcodeActivity_ViewBinding(GroupQrcodeActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public GroupQrcodeActivity_ViewBinding(final GroupQrcodeActivity target, View source) {
		this.target = target;
		// iv_back is bound twice, as an optional ImageButton field here and as a required click
		// target below, so a layout without it fails there even though this line tolerates it; a
		// view of another type fails the cast.
		target.ivBack = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageButton.class);
		target.llSaveContent = Utils.findOptionalViewAsType(source, R.id.ll_save_content, "field 'llSaveContent'", LinearLayout.class);
		target.ivQrcode = Utils.findOptionalViewAsType(source, R.id.iv_qr_code_image, "field 'ivQrcode'", ImageView.class);
		target.tvGroupName = Utils.findOptionalViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
		target.tvMemberCount = Utils.findOptionalViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
		target.ivGroupImage = Utils.findOptionalViewAsType(source, R.id.iv_group_image, "field 'ivGroupImage'", ImageView.class);
		target.tvShareOtherGroup = Utils.findOptionalViewAsType(source, R.id.tv_share_other_group, "field 'tvShareOtherGroup'", TextView.class);
		target.tvSavePicture = Utils.findOptionalViewAsType(source, R.id.tv_save_picture, "field 'tvSavePicture'", TextView.class);
		target.shareToWechat = Utils.findOptionalViewAsType(source, R.id.share_to_wechat, "field 'shareToWechat'", TextView.class);
		target.llTitleBar = Utils.findOptionalViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", RelativeLayout.class);
		target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		for (int i = 0; i < CLICKS.length; i++) {
			// Missing ids throw here, after all fields are already assigned.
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
		GroupQrcodeActivity target = this.target;
		// Nulls the target first so a repeated unbind throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.ivBack = null;
		target.llSaveContent = null;
		target.ivQrcode = null;
		target.tvGroupName = null;
		target.tvMemberCount = null;
		target.ivGroupImage = null;
		target.tvShareOtherGroup = null;
		target.tvSavePicture = null;
		target.shareToWechat = null;
		target.llTitleBar = null;
		target.tvTitle = null;
		for (View view : clicked) view.setOnClickListener(null);
	}
}
