/*
 * A one-shot countdown that dismisses its dialog when the full time runs out; ticks do nothing, so
 * closing happens once, at the end.
 */
package com.belvivia.lision.dialog;

import android.os.CountDownTimer;

class AutoDismissTimer extends CountDownTimer {

    final AutoDismissDialog dialog;

    AutoDismissTimer(AutoDismissDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
