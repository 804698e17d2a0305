package com.belvivia.lision.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.belvivia.lision.base.BaseActivityUnbinder;

/**
 * Holds bound views of the register/recover screen for unbinding.
 */
public class RegisterRecoverActivityUnbinder<T extends RegisterRecoverActivity> extends BaseActivityUnbinder<T> {
    View phoneView;
    View codeView;
    View passwordView;
    View submitView;

    protected RegisterRecoverActivityUnbinder(T t) {
        super(t);
    }

    @Override
    public void unbind() {
        phoneView.setOnClickListener(null);
        phoneView = null;
        ((CompoundButton) codeView).setOnCheckedChangeListener(null);
        codeView = null;
        passwordView.setOnClickListener(null);
        passwordView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        super.unbind();
    }
}
