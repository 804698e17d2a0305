package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.base.BaseActivityUnbinder;

/**
 * Holds bound views of the register/recover screen for unbinding.
 */
public class RegisterRecoverActivityBinder<T extends RegisterRecoverActivity> extends BaseActivityUnbinder<T> {
    View phoneView;
    View codeView;
    View passwordView;
    View submitView;

    protected RegisterRecoverActivityBinder(T t) {
        super(t);
    }
}
