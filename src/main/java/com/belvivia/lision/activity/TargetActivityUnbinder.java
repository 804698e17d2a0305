/*
 * Removes the click listeners from the target screen's dismiss and back views, clears both
 * references, and then runs the base unbind. Both views must be bound before this runs.
 */
package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.base.BaseActivityUnbinder;

public class TargetActivityUnbinder<T extends TargetActivity> extends BaseActivityUnbinder<T> {
    View dismissView;
    View backView;

    protected TargetActivityUnbinder(T activity) {
        super(activity);
    }

    @Override
    public void unbind() {
        dismissView.setOnClickListener(null);
        dismissView = null;
        backView.setOnClickListener(null);
        backView = null;
        super.unbind();
    }
}
