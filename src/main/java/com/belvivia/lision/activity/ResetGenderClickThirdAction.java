package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A third view that routes to the same selectGender call.
 */
class ResetGenderClickThirdAction extends DebouncingOnClickListener {
    final ResetActivity$$ViewBinder binder;
    final ResetActivity activity;

    ResetGenderClickThirdAction(ResetActivity$$ViewBinder resetActivity$$ViewBinder,ResetActivity resetActivity) {
        binder = resetActivity$$ViewBinder;
        activity = resetActivity;
    }


    @Override
    public void doClick(View view) {
        activity.selectGender(view);
    }
}
