/*
 * After a successful email update, returns the typed email to UserCenterActivity under "email"
 * with result code 5 and closes the reset screen.
 */
package com.belvivia.lision.activity;

import android.content.Intent;

import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ResponseCallback;

/**
 * 设置邮箱的回调
 */
class ResetEmailResultCallback implements ResponseCallback {
    final ResetActivity activity;

    ResetEmailResultCallback(ResetActivity resetActivity) {
        activity = resetActivity;
    }

    @Override
    public void onResponse(JsonObject response) {
        if (response != null) {
            // The text is read when the reply arrives, so any edits made while the request was
            // pending are what gets returned.
            String email =
                    activity.et_email.getText().toString();
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("email",email);
            activity.setResult(5,intent);
            activity.finish();
        }
    }
}
