package com.belvivia.lision.activity;

import android.widget.CompoundButton;

/**
 * Delegates the password show/hide toggle. z is the new checked state of the checkbox.
 */
class RegisterPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterRecoverActivity$$ViewBinder binder;
    final RegisterRecoverActivity activity;

    RegisterPasswordToggleListener(RegisterRecoverActivity$$ViewBinder registerRecoverActivity$$ViewBinder,RegisterRecoverActivity registerRecoverActivity) {
        binder = registerRecoverActivity$$ViewBinder;
        activity = registerRecoverActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        activity.changePasswordVisible(compoundButton, z);
    }
}
