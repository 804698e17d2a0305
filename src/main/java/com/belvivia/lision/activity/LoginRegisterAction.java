/*
 * Debounced click action that calls LoginActivity.registerAccount. DebouncingOnClickListener drops
 * repeat taps that arrive before it re-enables, so a quick double tap triggers one call.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginRegisterAction extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginRegisterAction(LoginActivity$$ViewBinder loginActivity$$ViewBinder,LoginActivity loginActivity) {
        binder = loginActivity$$ViewBinder;
        activity = loginActivity;
    }

    @Override
    public void doClick(View view) {
        activity.registerAccount();
    }
}
