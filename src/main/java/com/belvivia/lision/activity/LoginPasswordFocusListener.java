/*
 * Shows the password visibility checkbox only while the watched field has focus. Otherwise it
 * hides it with GONE, so the checkbox takes no layout space.
 */
package com.belvivia.lision.activity;

import android.view.View;

/**
 * 输入密码的焦点监听
 */
class LoginPasswordFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginPasswordFocusListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) activity.cb_passwordVisible.setVisibility(View.VISIBLE);
        else activity.cb_passwordVisible.setVisibility(View.GONE);
    }
}
