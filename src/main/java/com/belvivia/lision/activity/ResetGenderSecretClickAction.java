/*
 * Debounced action for the third gender row. Like the male and female actions, it differs only in
 * the view it is bound to, which reaches selectGender as its argument.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The "secret" row, routed to the same selectGender call.
 */
class ResetGenderSecretClickAction extends DebouncingOnClickListener {
    final ResetActivity$$ViewBinder binder;
    final ResetActivity activity;

    ResetGenderSecretClickAction(ResetActivity$$ViewBinder resetActivity$$ViewBinder,ResetActivity resetActivity) {
        binder = resetActivity$$ViewBinder;
        activity = resetActivity;
    }


    @Override
    public void doClick(View view) {
        activity.selectGender(view);
    }
}
