/*
 * Binds a SettingActivity: eight views become fields, and ten views get debounced listeners
 * through click, which also records each view in clicked. Six ids share onViewClicked(View);
 * logout, cache clearing, privacy policy and back each have their own handler. unbind nulls the
 * fields and walks clicked to drop every listener.
 */
package com.telmero.mcop.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.telmero.mcop.R;

/** Binds the views of a SettingActivity (layout activity_setting) and wires its clicks; unbind clears them. */
public final class SettingActivity_ViewBinding implements Unbinder {
	/**
	 * Ids routed to onViewClicked(View), taking slots 0 to 5 in clicked.
	 */
	private static final int[] ITEMS = {R.id.ll_title_bar, R.id.ll_unsubscribe_user, R.id.ll_bind_phone, R.id.ll_edit_password, R.id.ll_check_net, R.id.ll_check_web};
	private SettingActivity target;
	/**
	 * Four extra slots for the single-handler views: with six ITEMS there are ten slots, and
	 * logout, clear cache, privacy policy and back take slots 6 to 9.
	 */
	private final View[] clicked = new View[ITEMS.length + 4];

	public SettingActivity_ViewBinding(SettingActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public SettingActivity_ViewBinding(final SettingActivity target, View source) {
		this.target = target;
		target.llCheckWeb = Utils.findOptionalViewAsType(source, R.id.ll_check_web, "field 'llCheckWeb'", LinearLayout.class);
		target.swMix = Utils.findOptionalViewAsType(source, R.id.sw_mix, "field 'swMix'", SwitchMaterial.class);
		target.swFinger = Utils.findOptionalViewAsType(source, R.id.sw_finger, "field 'swFinger'", SwitchMaterial.class);
		// Plain findViewById: an absent v_line leaves the field null with no lookup message.
		target.vLine = source.findViewById(R.id.v_line);
		target.cacheSize = Utils.findOptionalViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
		target.llCheckFinger = Utils.findOptionalViewAsType(source, R.id.ll_check_finger, "field 'llCheckFinger'", LinearLayout.class);
		target.llBindPhone = Utils.findOptionalViewAsType(source, R.id.ll_bind_phone, "field 'llBindPhone'", LinearLayout.class);
		target.llEditPassword = Utils.findOptionalViewAsType(source, R.id.ll_edit_password, "field 'llEditPassword'", LinearLayout.class);
		for (int i = 0; i < ITEMS.length; i++) {
			click(i, source, ITEMS[i], "onViewClicked", target::onViewClicked);
		}
		click(ITEMS.length, source, R.id.logout_bnt, "logout", target::logout);
		click(ITEMS.length + 1, source, R.id.clear_cache, "clearCache", target::clearCache);
		click(ITEMS.length + 2, source, R.id.ll_privacy_policy, "gotoPrivacyPolicy", target::gotoPrivacyPolicy);
		// Back calls the no-argument onViewClicked, unlike the ITEMS, which pass the clicked view.
		click(ITEMS.length + 3, source, R.id.iv_back, "onViewClicked", v -> target.onViewClicked());
	}

	/**
	 * The id must exist, or this throws with the method name in the message; the view is stored by
	 * slot so unbind can clear it.
	 */
	private void click(int slot, View source, int id, String method, View.OnClickListener handler) {
		View view = Utils.findRequiredView(source, id, "method '" + method + "'");
		clicked[slot] = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				handler.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		SettingActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.llCheckWeb = null;
		target.swMix = null;
		target.swFinger = null;
		target.vLine = null;
		target.cacheSize = null;
		target.llCheckFinger = null;
		target.llBindPhone = null;
		target.llEditPassword = null;
		for (View view : clicked) view.setOnClickListener(null);
	}
}
