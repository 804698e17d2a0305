/*
 * Empties the nickname field by setting it to "", which also fires any TextWatcher attached to
 * that field.
 */
package com.belvivia.lision.activity;

import android.view.View;

/**
 * 清空昵称的监听
 */
class ResetNicknameClearListener implements View.OnClickListener {
    final ResetActivity activity;

    ResetNicknameClearListener(ResetActivity resetActivity) {
        activity = resetActivity;
    }

    @Override
    public void onClick(View v) {
        activity.et_nickname.setText("");
    }
}
