package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same handler as ResetGenderClickAction, bound to another gender view.
 */
class ResetGenderClickAltAction extends DebouncingOnClickListener {
    final ResetActivity$$ViewBinder binder;
    final ResetActivity activity;

    ResetGenderClickAltAction(ResetActivity$$ViewBinder resetActivity$$ViewBinder,ResetActivity resetActivity) {
        binder = resetActivity$$ViewBinder;
        activity = resetActivity;
    }

    @Override
    public void doClick(View view) {
        activity.selectGender(view);
    }
}
