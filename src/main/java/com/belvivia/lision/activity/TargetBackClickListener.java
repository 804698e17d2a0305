/*
 * Debounced click handler for the back control on the target screen. ButterKnife's base class
 * filters rapid repeat clicks, and doClick calls the activity's onBack.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TargetBackClickListener extends DebouncingOnClickListener {
    final TargetActivity$$ViewBinder binder;
    final TargetActivity activity;

    TargetBackClickListener(TargetActivity$$ViewBinder binder, TargetActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onBack(view);
    }
}
