/*
 * Detaches the listeners that the login screen's binding put on five views, drops the references,
 * and then lets BaseActivityUnbinder finish the unbinding.
 */
package com.belvivia.lision.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.belvivia.lision.base.BaseActivityUnbinder;

public class LoginActivityUnbinder<T extends LoginActivity> extends BaseActivityUnbinder<T> {
    View clearPhoneView;
    View passwordVisibleView;
    View forgetPasswordView;
    View registerView;
    View loginView;

    protected LoginActivityUnbinder(T t) {
        super(t);
    }

    @Override
    public void unbind() {
        // Each field must hold its view, and passwordVisibleView must be a CompoundButton for the
        // cast below. The nulls set here make a second unbind fail, so call it once.
        clearPhoneView.setOnClickListener(null);
        clearPhoneView = null;
        ((CompoundButton) passwordVisibleView).setOnCheckedChangeListener(null);
        passwordVisibleView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        super.unbind();
    }
}
