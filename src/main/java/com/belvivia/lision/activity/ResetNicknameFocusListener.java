/*
 * Shows the clear-nickname icon while the watched field has focus. When focus leaves, it hides the
 * icon with GONE, so the icon frees its space.
 */
package com.belvivia.lision.activity;

import android.view.View;

/**
 * 设置昵称的焦点监听
 */
class ResetNicknameFocusListener implements View.OnFocusChangeListener {
    final ResetActivity activity;

    ResetNicknameFocusListener(ResetActivity resetActivity) {
        activity = resetActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            activity.iv_clearNickname.setVisibility(View.VISIBLE);
        else
            activity.iv_clearNickname.setVisibility(View.GONE);
    }
}
