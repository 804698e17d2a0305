/*
 * Handles the request for a verification code. Success starts a 60-second countdown on the code
 * button, and failure makes the button usable again with the text 重新获取.
 */
package com.belvivia.lision.activity;

import com.belvivia.lision.R;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ResponseCallback;

/**
 * 获取服务端的验证码回调
 */
class VerificationCodeCallback implements ResponseCallback {
    final RegisterRecoverActivity activity;

    VerificationCodeCallback(RegisterRecoverActivity registerRecoverActivity) {
        activity = registerRecoverActivity;
    }

    @Override
    public void onResponse(JsonObject response) {
        if (response != null) {
            // Any earlier timer is cancelled first; otherwise two timers would keep writing to the
            // same button.
            if (activity.countDownTimer != null)
                activity.countDownTimer.cancel();
            activity.countDownTimer = new VerificationCountDownTimer(this, 60000, 1000);
            activity.countDownTimer.start();
        } else {
            // Same reset as VerificationCountDownTimer.onFinish.
            activity.b_verification
                    .setTextColor(activity.getResources().getColor(R.color.white));
            activity.b_verification
                    .setBackgroundResource(R.drawable.shape_red_round);
            activity.b_verification.setEnabled(true);
            activity.b_verification.setText("重新获取");
        }
    }
}
