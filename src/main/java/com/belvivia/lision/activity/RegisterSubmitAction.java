/*
 * Debounced submit-button action that calls RegisterRecoverActivity.registerRecover.
 * DebouncingOnClickListener drops taps until it re-enables, so a double tap produces a single
 * call.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterSubmitAction extends DebouncingOnClickListener {
    final RegisterRecoverActivity$$ViewBinder binder;
    final RegisterRecoverActivity activity;

    RegisterSubmitAction(RegisterRecoverActivity$$ViewBinder registerRecoverActivity$$ViewBinder,RegisterRecoverActivity registerRecoverActivity) {
        binder = registerRecoverActivity$$ViewBinder;
        activity = registerRecoverActivity;
    }

    @Override
    public void doClick(View view) {
        activity.registerRecover();
    }
}
