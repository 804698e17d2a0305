/*
 * Checked-state listener that passes both the button and its new state to
 * LoginActivity.changePasswordVisible, which decides how the password is shown.
 * LoginActivityUnbinder removes such listeners by setting a null one on passwordVisibleView.
 */
package com.belvivia.lision.activity;

import android.widget.CompoundButton;

/**
 * Forwards checkbox changes to the activity.
 */
class LoginPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginPasswordToggleListener(LoginActivity$$ViewBinder loginActivity$$ViewBinder,LoginActivity loginActivity) {
        binder = loginActivity$$ViewBinder;
        activity = loginActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.changePasswordVisible(compoundButton, isChecked);
    }
}
