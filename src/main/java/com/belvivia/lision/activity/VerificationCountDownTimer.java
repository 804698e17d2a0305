/*
 * Drives the verification button during the wait. Each tick shows the seconds left on a gray
 * button, and the end restores the red, enabled 重新获取 button.
 */
package com.belvivia.lision.activity;

import android.os.CountDownTimer;

import com.belvivia.lision.R;

class VerificationCountDownTimer extends CountDownTimer {
    final VerificationCodeCallback owner;

    VerificationCountDownTimer(VerificationCodeCallback verificationCodeCallback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = verificationCodeCallback;
    }

    public void onFinish() {
        owner.activity.b_verification.setTextColor(owner.activity.getResources()
                .getColor(R.color.white));
        owner.activity.b_verification
                .setBackgroundResource(R.drawable.shape_red_round);
        owner.activity.b_verification.setEnabled(true);
        owner.activity.b_verification.setText("重新获取");
        // Clearing the reference marks that no countdown is running, so the next
        // VerificationCodeCallback success has nothing to cancel.
        owner.activity.countDownTimer = null;
    }

    public void onTick(long millisUntilFinished) {
        owner.activity.b_verification.setTextColor(owner.activity.getResources()
                .getColor(R.color.gray_line));
        owner.activity.b_verification
                .setBackgroundResource(R.drawable.shape_gray_round_verification);
        // Integer division truncates, so 42500 ms left shows "42秒".
        owner.activity.b_verification.setText(millisUntilFinished / 1000 + "秒");
    }
}
