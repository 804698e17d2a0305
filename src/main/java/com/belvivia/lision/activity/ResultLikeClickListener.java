/*
 * Debounced click handler for the like button on the result screen. It forwards the clicked view
 * to the activity's onLike.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResultLikeClickListener extends DebouncingOnClickListener {
    final ResultActivity$$ViewBinder binder;
    final ResultActivity activity;

    ResultLikeClickListener(ResultActivity$$ViewBinder binder, ResultActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onLike(view);
    }
}
