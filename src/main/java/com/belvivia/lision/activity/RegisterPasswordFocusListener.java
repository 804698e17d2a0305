/*
 * Ties the password visibility checkbox on the register/recover screen to focus. It is VISIBLE
 * while the watched field is focused and GONE otherwise, so it frees its layout space.
 */
package com.belvivia.lision.activity;

import android.view.View;

/**
 * 注册密码的焦点监听
 */
class RegisterPasswordFocusListener implements View.OnFocusChangeListener {
    final RegisterRecoverActivity activity;

    RegisterPasswordFocusListener(RegisterRecoverActivity registerRecoverActivity) {
        activity = registerRecoverActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            activity.cb_passwordVisible.setVisibility(View.VISIBLE);
        else
            activity.cb_passwordVisible.setVisibility(View.GONE);
    }
}
