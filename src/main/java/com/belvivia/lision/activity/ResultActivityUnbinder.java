/*
 * Removes the click listeners from the result screen's three tab views and its like view, drops
 * each reference, and then lets the base unbinder finish.
 */
package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.base.BaseFragmentActivityUnbinder;

public class ResultActivityUnbinder<T extends ResultActivity> extends BaseFragmentActivityUnbinder<T> {
    View foundView;
    View interactView;
    View introductionView;
    View likeView;

    protected ResultActivityUnbinder(T activity) {
        super(activity);
    }

    @Override
    public void unbind() {
        // Each of the four views must have been bound before unbind runs, because each one is
        // dereferenced without a null check.
        foundView.setOnClickListener(null);
        foundView = null;
        interactView.setOnClickListener(null);
        interactView = null;
        introductionView.setOnClickListener(null);
        introductionView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        super.unbind();
    }
}
