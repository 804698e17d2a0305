/*
 * Shows the clear-phone icon only while the watched field has focus. It uses GONE, not INVISIBLE,
 * so the hidden icon frees its layout space.
 */
package com.belvivia.lision.activity;

import android.view.View;

/**
 * 输入手机号的焦点监听
 */
class LoginPhoneFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginPhoneFocusListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            activity.iv_clearPhone.setVisibility(View.VISIBLE);
        else
            activity.iv_clearPhone.setVisibility(View.GONE);
    }
}
