/*
 * Undoes the register/recover screen's view binding: it clears the listeners on four views, nulls
 * the fields, and calls BaseActivityUnbinder.unbind last.
 */
package com.belvivia.lision.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.belvivia.lision.base.BaseActivityUnbinder;

public class RegisterRecoverActivityUnbinder<T extends RegisterRecoverActivity> extends BaseActivityUnbinder<T> {
    View clearPhoneView;
    View passwordVisibleView;
    View verificationView;
    View submitView;

    protected RegisterRecoverActivityUnbinder(T t) {
        super(t);
    }

    @Override
    public void unbind() {
        // All four fields must be set, and passwordVisibleView must be a CompoundButton for the
        // cast. Because the fields end up null, a second unbind throws.
        clearPhoneView.setOnClickListener(null);
        clearPhoneView = null;
        ((CompoundButton) passwordVisibleView).setOnCheckedChangeListener(null);
        passwordVisibleView = null;
        verificationView.setOnClickListener(null);
        verificationView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        super.unbind();
    }
}
