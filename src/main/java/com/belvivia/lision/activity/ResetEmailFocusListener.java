/*
 * Shows the clear-email icon while the watched field is focused. It sets the icon to GONE, freeing
 * its space, when focus moves away.
 */
package com.belvivia.lision.activity;

import android.view.View;

/**
 * 设置邮箱的焦点监听
 */
class ResetEmailFocusListener implements View.OnFocusChangeListener {
    final ResetActivity activity;

    ResetEmailFocusListener(ResetActivity resetActivity) {
        activity = resetActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            activity.iv_clearEmail.setVisibility(View.VISIBLE);
        else
            activity.iv_clearEmail.setVisibility(View.GONE);
    }
}
