/*
 * Binds the activity_login layout, whose root is a ConstraintLayout, to typed fields for its text
 * inputs, check box, button, loading view, labels and divider views. inflate builds the layout and
 * passes the root to bind, which looks up eighteen children by id and reuses the root itself as
 * container. The private constructor runs only when every lookup succeeds, so no field of a
 * returned instance is null. Otherwise bind throws with the resource name of the first missing
 * view.
 */
package com.telmero.mcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.mcop.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The same object as container; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgreement;

  /**
   * Refers to the root itself rather than a child, so it and getRoot always give the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtVerifyCode;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView ivLogo;

  /**
   * A widget from the QMUI library; bind requires the view with id loadView to be of this type.
   */
  @NonNull
  public final QMUILoadingView loadView;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText loginName;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final ConstraintLayout rlCenterLogin;

  @NonNull
  public final TextView tvChooseLanguage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPhoneLogin;

  @NonNull
  public final TextView tvRequestCode;

  @NonNull
  public final TextView tvUserNameLogin;

  /**
   * vCodeLine and vNameLine are plain View fields, so a view of any type with those ids is
   * accepted.
   */
  @NonNull
  public final View vCodeLine;

  @NonNull
  public final View vNameLine;

  /**
   * Receives the root twice, as rootView and as container, and both come from casting the same
   * view in bind.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgreement,
      @NonNull ConstraintLayout container, @NonNull EditText edtPhone,
      @NonNull EditText edtVerifyCode, @NonNull TextView forgetPassword,
      @NonNull ImageView ivLogo, @NonNull QMUILoadingView loadView, @NonNull Button loginBtn,
      @NonNull EditText loginName, @NonNull EditText loginPassword, @NonNull TextView loginTitle,
      @NonNull ConstraintLayout rlCenterLogin, @NonNull TextView tvChooseLanguage,
      @NonNull TextView tvContent, @NonNull TextView tvPhoneLogin, @NonNull TextView tvRequestCode,
      @NonNull TextView tvUserNameLogin, @NonNull View vCodeLine, @NonNull View vNameLine) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.container = container;
    this.edtPhone = edtPhone;
    this.edtVerifyCode = edtVerifyCode;
    this.forgetPassword = forgetPassword;
    this.ivLogo = ivLogo;
    this.loadView = loadView;
    this.loginBtn = loginBtn;
    this.loginName = loginName;
    this.loginPassword = loginPassword;
    this.loginTitle = loginTitle;
    this.rlCenterLogin = rlCenterLogin;
    this.tvChooseLanguage = tvChooseLanguage;
    this.tvContent = tvContent;
    this.tvPhoneLogin = tvPhoneLogin;
    this.tvRequestCode = tvRequestCode;
    this.tvUserNameLogin = tvUserNameLogin;
    this.vCodeLine = vCodeLine;
    this.vNameLine = vNameLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, given layout params from
    // parent when one is passed; a true attachToParent needs that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    // cb_agreement is checked first, so its absence is reported ahead of any other missing view.
    missingId: {
      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      // No lookup and no id assignment here: the root cannot be missing, and a child search would
      // not return it anyway. The cast runs before any later lookup, so a root of another type
      // throws ClassCastException at this point.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_verify_code;
      EditText edtVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVerifyCode == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The id is written loadView, so that exact name is what R.id and any error message use.
      id = R.id.loadView;
      QMUILoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_name;
      EditText loginName = ViewBindings.findChildViewById(rootView, id);
      if (loginName == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      // A nested ConstraintLayout found by id, distinct from the root that is bound as container.
      id = R.id.rl_center_login;
      ConstraintLayout rlCenterLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlCenterLogin == null) {
        break missingId;
      }

      id = R.id.tv_choose_language;
      TextView tvChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseLanguage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_phone_login;
      TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      id = R.id.tv_request_code;
      TextView tvRequestCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestCode == null) {
        break missingId;
      }

      id = R.id.tv_user_name_login;
      TextView tvUserNameLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameLogin == null) {
        break missingId;
      }

      id = R.id.v_code_line;
      View vCodeLine = ViewBindings.findChildViewById(rootView, id);
      if (vCodeLine == null) {
        break missingId;
      }

      // This is the last check; getting past it means all eighteen children were found.
      id = R.id.v_name_line;
      View vNameLine = ViewBindings.findChildViewById(rootView, id);
      if (vNameLine == null) {
        break missingId;
      }

      // rootView is cast again here, producing the same object that is already held in container.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cbAgreement, container, edtPhone,
          edtVerifyCode, forgetPassword, ivLogo, loadView, loginBtn, loginName, loginPassword,
          loginTitle, rlCenterLogin, tvChooseLanguage, tvContent, tvPhoneLogin, tvRequestCode,
          tvUserNameLogin, vCodeLine, vNameLine);
    }
    // For example, with v_code_line absent, id holds R.id.v_code_line, the message names that
    // resource, and v_name_line is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
