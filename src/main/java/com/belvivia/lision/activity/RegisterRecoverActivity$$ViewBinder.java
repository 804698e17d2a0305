/*
 * Binds the registration and recovery screen's views and handlers onto a RegisterRecoverActivity.
 * bind reuses the holder returned by the base binder. For each layout id it finds the required
 * view and casts it into the activity field. The clear icon, password toggle, code button and
 * submit button are also stored in the holder and given listeners built from this binder and the
 * target. createHolder supplies the holder type that bind casts the base result to.
 */
package com.belvivia.lision.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belvivia.lision.R;
import com.belvivia.lision.base.BaseActivity$$ViewBinder;

public class RegisterRecoverActivity$$ViewBinder<T extends RegisterRecoverActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast expects super.bind to hand back the RegisterRecoverActivityUnbinder made by
    // createHolder; any other type throws ClassCastException before binding starts.
    RegisterRecoverActivityUnbinder viewHolder = (RegisterRecoverActivityUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_ac_register_recover_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_ac_register_recover_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.iv_ac_register_recover_clear_phone, "field 'iv_clearPhone' and method 'clearAccount'");
    target.iv_clearPhone = finder.castView(view, R.id.iv_ac_register_recover_clear_phone, "field 'iv_clearPhone'");
    viewHolder.clearPhoneView = view;
    view.setOnClickListener(new RegisterClearAccountAction(this, target));
    view = finder.findRequiredView(source, R.id.et_ac_register_recover_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_ac_register_recover_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.cb_ac_register_recover_password_visible, "field 'cb_passwordVisible' and method 'changePasswordVisible'");
    target.cb_passwordVisible = finder.castView(view, R.id.cb_ac_register_recover_password_visible, "field 'cb_passwordVisible'");
    viewHolder.passwordVisibleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new RegisterPasswordToggleListener(this, target));
    // The verification code field is only bound to its field, with no listener; the button next to
    // it gets the click handler.
    view = finder.findRequiredView(source, R.id.et_ac_register_recover_verification, "field 'et_verification'");
    target.et_verification = finder.castView(view, R.id.et_ac_register_recover_verification, "field 'et_verification'");
    view = finder.findRequiredView(source, R.id.b_ac_register_recover_verification, "field 'b_verification' and method 'obtainVerification'");
    target.b_verification = finder.castView(view, R.id.b_ac_register_recover_verification, "field 'b_verification'");
    viewHolder.verificationView = view;
    view.setOnClickListener(new RegisterObtainCodeAction(this, target));
    view = finder.findRequiredView(source, R.id.b_ac_register_recover, "field 'b_register' and method 'registerRecover'");
    target.b_register = finder.castView(view, R.id.b_ac_register_recover, "field 'b_register'");
    viewHolder.submitView = view;
    // The returned holder is the one that received the clear, toggle, verification and submit
    // views during this call.
    view.setOnClickListener(new RegisterSubmitAction(this, target));
    return viewHolder;
  }

  @Override protected RegisterRecoverActivityUnbinder<T> createHolder(T target) {
    return new RegisterRecoverActivityUnbinder<>(target);
  }
}
