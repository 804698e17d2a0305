/*
 * Debounced tap on the get-code control that calls RegisterRecoverActivity.obtainVerification.
 * Taps that come before DebouncingOnClickListener re-enables are dropped, so a quick double tap
 * makes a single call.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterObtainCodeAction extends DebouncingOnClickListener {
    final RegisterRecoverActivity$$ViewBinder binder;
    final RegisterRecoverActivity activity;

    RegisterObtainCodeAction(RegisterRecoverActivity$$ViewBinder registerRecoverActivity$$ViewBinder, RegisterRecoverActivity registerRecoverActivity) {
        binder = registerRecoverActivity$$ViewBinder;
        activity = registerRecoverActivity;
    }

    @Override
    public void doClick(View view) {
        activity.obtainVerification();
    }
}
