/*
 * Receives recognizer results and errors for HomeActivity. A non-null text toggles recognition
 * and, 350 ms later, opens ResultActivity through ShowResultRunnable. A null text switches the
 * recognition panel to its failure state with a retry label and the channel option. Errors map
 * three known codes to messages, show any other code after a prefix, and in every case end with
 * stopRecognize.
 */
package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.audio.Recognizer;
import com.belvivia.audio.RecognizerListener;
import com.belvivia.lision.R;
import com.belvivia.lision.dialog.AutoDismissDialog;

class RecognizerCallback implements RecognizerListener {

    final HomeActivity activity;

    RecognizerCallback(HomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(Recognizer recognizer, String text) {
        if (text != null) {
            activity.toggleRecognize();
            activity.ll_recognize.postDelayed(new ShowResultRunnable(this, text), 350);
        } else {
            // In the failure state the status icon is shown and voiceLine is hidden, so the fail
            // image takes the place of the voice animation.
            activity.iv_recognizeStatus.setVisibility(View.VISIBLE);
            activity.voiceLine.setVisibility(View.GONE);
            activity.iv_recognizeStatus.setImageResource(R.drawable.icon_recognize_fail);
            activity.tv_recognizeStatus.setText("识别失败\n重新识别");
            activity.tv_recognizeChannel.setVisibility(View.VISIBLE);
            activity.tv_recognizeHint.setText("抱歉，不能识别的电视节目……");
        }
    }

    @Override
    public void onError(Recognizer recognizer, String code) {
        // Codes are compared with the constant on the left, so a null code falls through to the
        // generic message.
        if ("NotFoundError".equals(code)) {
            AutoDismissDialog.showMessage(activity, "不能打开录音设备");
        } else if ("PermissionDeniedError".equals(code)) {
            AutoDismissDialog.showMessage(activity, "没有录音权限");
        } else if ("ServerError".equals(code)) {
            AutoDismissDialog.showMessage(activity, "网络或服务器错误");
        } else {
            AutoDismissDialog.showMessage(activity, "错误：" + code);
        }
        activity.stopRecognize();
    }
}
