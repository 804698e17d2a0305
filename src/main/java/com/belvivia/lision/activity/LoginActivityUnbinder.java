package com.belvivia.lision.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.belvivia.lision.base.BaseActivityUnbinder;

/**
 * Holds the bound login views so the unbinder can release them.
 */
public class LoginActivityUnbinder<T extends LoginActivity> extends BaseActivityUnbinder<T> {
    View phoneView;
    View passwordView;
    View loginButtonView;
    View registerView;
    View forgetView;

    protected LoginActivityUnbinder(T t) {
        super(t);
    }

    @Override
    public void unbind() {
        phoneView.setOnClickListener(null);
        phoneView = null;
        ((CompoundButton) passwordView).setOnCheckedChangeListener(null);
        passwordView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
        super.unbind();
    }
}
