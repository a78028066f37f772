/*
 * Binds the login screen's views from a root view into fields of a LoginActivity and attaches
 * click handlers. Five clickable views (user-name login, phone login, request code, logo, language
 * choice) all forward to target.onViewClicked(v). The login button calls testHttp(), and the
 * forget-password view calls toForgetPassword(v). Each clickable view is also kept in a private
 * field so that unbind() can detach its listener. Construct one binding per activity instance and
 * call unbind() at most once, because a second call throws.
 */
package com.telmero.mcop.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmero.mcop.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class LoginActivity_ViewBinding implements Unbinder {
	private LoginActivity target;

	private View view1754;

	private View view1748;

	private View view1731;

	private View view1756;

	private View view1505;

	private View view1544;

	private View view1663;

	/**
	 * Uses the window's decor view as the search root, so the content view must already be set;
	 * otherwise the required lookups below throw IllegalStateException.
	 */
	public LoginActivity_ViewBinding(LoginActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Optional lookups leave a field null when the id is absent. findRequiredView throws when a
	 * view is missing, and castView throws when a view has the wrong type. Every view that gets a
	 * listener is looked up as required.
	 */
	public LoginActivity_ViewBinding(final LoginActivity target, View source) {
		this.target = target;

		View view;
		target.loginNameET = Utils.findOptionalViewAsType(source, R.id.login_name, "field 'loginNameET'", EditText.class);
		target.passwordET = Utils.findOptionalViewAsType(source, R.id.login_password, "field 'passwordET'", EditText.class);
		target.edtPhone = Utils.findOptionalViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
		target.edtVerifyCode = Utils.findOptionalViewAsType(source, R.id.edt_verify_code, "field 'edtVerifyCode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_user_name_login, "method 'onViewClicked'");
		target.tvUserNameLogin = Utils.castView(view, R.id.tv_user_name_login, "field 'tvUserNameLogin'", TextView.class);
		view1754 = view;
		// doClick receives the clicked view, so onViewClicked must tell the five shared sources
		// apart by id. Butter Knife's debouncing listener drops a repeat click that arrives before
		// the earlier one has been handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvLoginTitle = Utils.findOptionalViewAsType(source, R.id.login_title, "field 'tvLoginTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_phone_login, "method 'onViewClicked'");
		target.tvPhoneLogin = Utils.castView(view, R.id.tv_phone_login, "field 'tvPhoneLogin'", TextView.class);
		view1748 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Plain findViewById needs no cast because these fields are typed View. It returns null
		// when the id is absent, like the optional lookups.
		target.vNameLine = source.findViewById(R.id.v_name_line);
		target.vCodeLine = source.findViewById(R.id.v_code_line);
		view = Utils.findRequiredView(source, R.id.tv_request_code, "method 'onViewClicked'");
		target.tvRequestCode = Utils.castView(view, R.id.tv_request_code, "field 'tvRequestCode'", TextView.class);
		view1731 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.loadingView = Utils.findOptionalViewAsType(source, R.id.loadView, "field 'loadingView'", QMUILoadingView.class);
		// Unlike the other buttons, this one calls testHttp() with no argument, so that method
		// gets no view.
		view = Utils.findRequiredView(source, R.id.login_btn, "method 'testHttp'");
		target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
		view1756 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.testHttp();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_logo, "method 'onViewClicked'");
		target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
		view1505 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_choose_language, "method 'onViewClicked'");
		target.tvChooseLanguage = Utils.castView(view, R.id.tv_choose_language, "field 'tvChooseLanguage'", TextView.class);
		view1544 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.cbAgreement = Utils.findOptionalViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
		target.tvContent = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
		// No field on the target holds this view, so view1663 is its only reference here and the
		// only way unbind() can reach it.
		view = Utils.findRequiredView(source, R.id.forget_password, "method 'toForgetPassword'");
		view1663 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.toForgetPassword(v);
			}
		});
	}

	@Override
	public void unbind() {
		// Clearing this.target before anything else makes a repeated unbind() fail fast with
		// IllegalStateException, instead of running the teardown twice.
		LoginActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.loginNameET = null;
		target.passwordET = null;
		target.edtPhone = null;
		target.edtVerifyCode = null;
		target.tvUserNameLogin = null;
		target.tvLoginTitle = null;
		target.tvPhoneLogin = null;
		target.vNameLine = null;
		target.vCodeLine = null;
		target.tvRequestCode = null;
		target.loadingView = null;
		target.loginBtn = null;
		target.ivLogo = null;
		target.tvChooseLanguage = null;
		target.cbAgreement = null;
		target.tvContent = null;

		// The anonymous listeners capture the target activity. Setting each listener to null stops
		// the views from keeping the activity alive after unbinding.
		view1754.setOnClickListener(null);
		view1754 = null;

		view1748.setOnClickListener(null);
		view1748 = null;

		view1731.setOnClickListener(null);
		view1731 = null;

		view1756.setOnClickListener(null);
		view1756 = null;

		view1505.setOnClickListener(null);
		view1505 = null;

		view1544.setOnClickListener(null);
		view1544 = null;

		view1663.setOnClickListener(null);
		view1663 = null;
	}
}
