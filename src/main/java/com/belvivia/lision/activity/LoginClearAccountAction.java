/*
 * Debounced click action for the login screen's clear-account control. DebouncingOnClickListener
 * drops repeat taps that arrive before it re-enables, so a double tap clears once.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClearAccountAction extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginClearAccountAction(LoginActivity$$ViewBinder loginActivity$$ViewBinder, LoginActivity loginActivity) {
        binder = loginActivity$$ViewBinder;
        activity = loginActivity;
    }

    @Override
    public void doClick(View view) {
        activity.clearAccount();
    }
}
