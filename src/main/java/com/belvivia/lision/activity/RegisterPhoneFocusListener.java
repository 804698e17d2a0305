/*
 * Shows the clear-phone icon on the register/recover screen while the watched field has focus. It
 * sets the icon to GONE, freeing its space, when focus leaves.
 */
package com.belvivia.lision.activity;

import android.view.View;

/**
 * 注册手机号的时候的焦点监听
 */
class RegisterPhoneFocusListener implements View.OnFocusChangeListener {
    final RegisterRecoverActivity activity;

    RegisterPhoneFocusListener(RegisterRecoverActivity registerRecoverActivity) {
        activity = registerRecoverActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            activity.iv_clearPhone.setVisibility(View.VISIBLE);
        else
            activity.iv_clearPhone.setVisibility(View.GONE);
    }
}
