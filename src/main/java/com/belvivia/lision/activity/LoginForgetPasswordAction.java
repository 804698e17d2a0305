/*
 * Debounced click action that calls LoginActivity.forgetPassword. DebouncingOnClickListener drops
 * repeat taps that arrive before it re-enables, so a quick double tap triggers one call.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginForgetPasswordAction extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginForgetPasswordAction(LoginActivity$$ViewBinder loginActivity$$ViewBinder, LoginActivity loginActivity) {
        binder = loginActivity$$ViewBinder;
        activity = loginActivity;
    }

    @Override
    public void doClick(View view) {
        activity.forgetPassword();
    }
}
