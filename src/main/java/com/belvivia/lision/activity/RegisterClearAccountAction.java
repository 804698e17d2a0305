/*
 * Debounced click action on the register/recover screen that calls
 * RegisterRecoverActivity.clearAccount. DebouncingOnClickListener ignores repeat taps until it
 * re-enables, so a double tap runs it once.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterClearAccountAction extends DebouncingOnClickListener {
    final RegisterRecoverActivity$$ViewBinder binder;
    final RegisterRecoverActivity activity;

    RegisterClearAccountAction(RegisterRecoverActivity$$ViewBinder registerRecoverActivity$$ViewBinder,RegisterRecoverActivity registerRecoverActivity) {
        binder = registerRecoverActivity$$ViewBinder;
        activity = registerRecoverActivity;
    }

    @Override
    public void doClick(View view) {
        activity.clearAccount();
    }
}
