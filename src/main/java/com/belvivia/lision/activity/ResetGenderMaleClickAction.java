/*
 * Debounced click on the male gender row that passes the tapped view to
 * ResetActivity.selectGender. DebouncingOnClickListener drops repeat taps until it re-enables.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetGenderMaleClickAction extends DebouncingOnClickListener {
    final ResetActivity$$ViewBinder binder;
    final ResetActivity activity;

    ResetGenderMaleClickAction(ResetActivity$$ViewBinder resetActivity$$ViewBinder,ResetActivity resetActivity) {
        binder = resetActivity$$ViewBinder;
        activity = resetActivity;
    }

    @Override
    public void doClick(View view) {
        activity.selectGender(view);
    }
}
