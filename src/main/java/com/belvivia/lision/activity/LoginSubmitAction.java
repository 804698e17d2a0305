package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced login-button action. DebouncingOnClickListener ignores clicks until it re-enables, so
 * a double tap reaches LoginActivity.login only once.
 */
class LoginSubmitAction extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginSubmitAction(LoginActivity$$ViewBinder loginActivity$$ViewBinder,LoginActivity loginActivity) {
        binder = loginActivity$$ViewBinder;
        activity = loginActivity;
    }

    @Override
    public void doClick(View view) {
        activity.login();
    }
}
