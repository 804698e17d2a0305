/*
 * Debounced click handler for the introduction tab. It forwards the clicked view to setNavigation,
 * the same method the other two tab listeners call.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResultIntroductionTabClickListener extends DebouncingOnClickListener {
    final ResultActivity$$ViewBinder binder;

    ResultIntroductionTabClickListener(ResultActivity$$ViewBinder binder, ResultActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.setNavigation(view);
    }

    final ResultActivity activity;
}
