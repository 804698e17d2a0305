package com.belvivia.lision.activity;

import android.widget.CompoundButton;

/**
 * Forwards checkbox changes to the activity. The flag z is the new checked state.
 */
class LoginPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginPasswordToggleListener(LoginActivity$$ViewBinder loginActivity$$ViewBinder,LoginActivity loginActivity) {
        binder = loginActivity$$ViewBinder;
        activity = loginActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Visibility is switched by the activity itself; this class only delegates.
        activity.changePasswordVisible(compoundButton, z);
    }
}
