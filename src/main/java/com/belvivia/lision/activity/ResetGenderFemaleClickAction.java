/*
 * Debounced click on a gender row that hands the tapped view to selectGender. The bound view is
 * the only thing that differs between the three gender actions, and DebouncingOnClickListener
 * drops quick repeat taps.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same handler as ResetGenderMaleClickAction, bound to the female row.
 */
class ResetGenderFemaleClickAction extends DebouncingOnClickListener {
    final ResetActivity$$ViewBinder binder;
    final ResetActivity activity;

    ResetGenderFemaleClickAction(ResetActivity$$ViewBinder resetActivity$$ViewBinder,ResetActivity resetActivity) {
        binder = resetActivity$$ViewBinder;
        activity = resetActivity;
    }

    @Override
    public void doClick(View view) {
        activity.selectGender(view);
    }
}
