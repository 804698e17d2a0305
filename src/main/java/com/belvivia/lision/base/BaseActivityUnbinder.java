package com.belvivia.lision.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * Holds the back view and activity for the binding, and defines no unbind behaviour of its own.
 */
public class BaseActivityUnbinder<T extends BaseActivity> implements Unbinder {
    View backView;
    private T activity;

    protected BaseActivityUnbinder(T activity) {
        this.activity = activity;
    }

}
