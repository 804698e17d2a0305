package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.base.BaseActivityUnbinder;

/**
 * Holds the bound login views so the unbinder can release them.
 */
public class LoginActivityBinder<T extends LoginActivity> extends BaseActivityUnbinder<T> {
    View phoneView;
    View passwordView;
    View loginButtonView;
    View registerView;
    View forgetView;

    protected LoginActivityBinder(T t) {
        super(t);
    }
}
