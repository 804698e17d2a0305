package com.belvivia.lision.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * Holds the back view and activity for the binding; unbind clears the back click and both.
 */
public class BaseFragmentActivityUnbinder<T extends BaseFragmentActivity> implements Unbinder {
    View backView;
    private T activity;

    protected BaseFragmentActivityUnbinder(T activity) {
        this.activity = activity;
    }

    @Override
    public void unbind() {
        // The back view may never have been bound, so it is checked for null, unlike the subclass
        // views.
        if (backView != null) {
            backView.setOnClickListener(null);
            backView = null;
        }
        activity = null;
    }
}
