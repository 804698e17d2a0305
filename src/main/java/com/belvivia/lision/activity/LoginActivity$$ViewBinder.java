/*
 * Binds the login screen's views and click handlers onto a LoginActivity. bind lets the base
 * binder run first and reuses the holder it returns. For each layout id it looks up the required
 * view and casts it into the matching activity field. Interactive views are also stored in the
 * holder and given a listener built from this binder and the target. createHolder supplies the
 * holder type that bind expects back from the base.
 */
package com.belvivia.lision.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belvivia.lision.R;
import com.belvivia.lision.base.BaseActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast expects super.bind to return a LoginActivityUnbinder, the type createHolder below
    // builds; any other type throws ClassCastException before any view is bound.
    LoginActivityUnbinder viewHolder = (LoginActivityUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so a missing view stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_ac_login_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_ac_login_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.iv_ac_login_clear_phone, "field 'iv_clearPhone' and method 'clearAccount'");
    target.iv_clearPhone = finder.castView(view, R.id.iv_ac_login_clear_phone, "field 'iv_clearPhone'");
    viewHolder.clearPhoneView = view;
    view.setOnClickListener(new LoginClearAccountAction(this, target));
    view = finder.findRequiredView(source, R.id.et_ac_login_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_ac_login_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.cb_ac_login_password_visible, "field 'cb_passwordVisible' and method 'changePasswordVisible'");
    target.cb_passwordVisible = finder.castView(view, R.id.cb_ac_login_password_visible, "field 'cb_passwordVisible'");
    viewHolder.passwordVisibleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new LoginPasswordToggleListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_ac_login_forget_password, "field 'tv_forgetPassword' and method 'forgetPassword'");
    target.tv_forgetPassword = finder.castView(view, R.id.tv_ac_login_forget_password, "field 'tv_forgetPassword'");
    viewHolder.forgetPasswordView = view;
    view.setOnClickListener(new LoginForgetPasswordAction(this, target));
    view = finder.findRequiredView(source, R.id.tv_ac_login_register, "field 'tv_register' and method 'registerAccount'");
    target.tv_register = finder.castView(view, R.id.tv_ac_login_register, "field 'tv_register'");
    viewHolder.registerView = view;
    view.setOnClickListener(new LoginRegisterAction(this, target));
    view = finder.findRequiredView(source, R.id.b_ac_login_login, "field 'b_login' and method 'login'");
    target.b_login = finder.castView(view, R.id.b_ac_login_login, "field 'b_login'");
    viewHolder.loginView = view;
    view.setOnClickListener(new LoginSubmitAction(this, target));
    return viewHolder;
  }

  @Override protected LoginActivityUnbinder<T> createHolder(T target) {
    return new LoginActivityUnbinder<>(target);
  }
}
