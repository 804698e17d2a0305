/*
 * Passes each checked-state change, along with the button itself, to
 * RegisterRecoverActivity.changePasswordVisible. RegisterRecoverActivityUnbinder removes
 * checked-change listeners from passwordVisibleView by setting a null one during unbind.
 */
package com.belvivia.lision.activity;

import android.widget.CompoundButton;

/**
 * Delegates the password show/hide toggle.
 */
class RegisterPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterRecoverActivity$$ViewBinder binder;
    final RegisterRecoverActivity activity;

    RegisterPasswordToggleListener(RegisterRecoverActivity$$ViewBinder registerRecoverActivity$$ViewBinder,RegisterRecoverActivity registerRecoverActivity) {
        binder = registerRecoverActivity$$ViewBinder;
        activity = registerRecoverActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.changePasswordVisible(compoundButton, isChecked);
    }
}
