package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.base.BaseActivityUnbinder;

/**
 * Holds the gender and save views bound on the reset screen.
 */
public class ResetActivityUnbinder<T extends ResetActivity> extends BaseActivityUnbinder<T> {
    View genderMaleView;
    View genderFemaleView;
    View saveView;

    protected ResetActivityUnbinder(T t) {
        super(t);
    }

    @Override
    public void unbind() {
        genderMaleView.setOnClickListener(null);
        genderMaleView = null;
        genderFemaleView.setOnClickListener(null);
        genderFemaleView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        super.unbind();
    }
}
