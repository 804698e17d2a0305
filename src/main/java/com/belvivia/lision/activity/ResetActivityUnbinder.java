/*
 * Clears the click listeners from the three gender rows, nulls each reference, and finishes with
 * BaseActivityUnbinder.unbind. All three fields must be set first, and the nulls make a second
 * call throw.
 */
package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.base.BaseActivityUnbinder;

/**
 * Holds the three gender row views bound on the reset screen.
 */
public class ResetActivityUnbinder<T extends ResetActivity> extends BaseActivityUnbinder<T> {
    View genderMaleView;
    View genderFemaleView;
    View genderSecretView;

    protected ResetActivityUnbinder(T t) {
        super(t);
    }

    @Override
    public void unbind() {
        genderMaleView.setOnClickListener(null);
        genderMaleView = null;
        genderFemaleView.setOnClickListener(null);
        genderFemaleView = null;
        genderSecretView.setOnClickListener(null);
        genderSecretView = null;
        super.unbind();
    }
}
