/*
 * Handles the login reply: it stores any returned sid, confirms with a toast and closes the screen
 * with RESULT_OK.
 */
package com.belvivia.lision.activity;

import android.app.Activity;

import com.belvivia.lision.R;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.PrefsUtil;
import com.belvivia.lision.util.ToastUtil;

/**
 * 登录后的回调
 */
class LoginResultCallback implements ResponseCallback {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onResponse(JsonObject response) {
        if (response != null) {
            String sid = response.getString("sid");
            // A reply without a sid still counts as success below; only a null response keeps the
            // screen open.
            if (sid != null)
                PrefsUtil.setSid(activity, sid);//本地更新sid
            // The application context stays valid after finish() closes this activity.
            ToastUtil.showToast(activity.getApplicationContext(),
                    activity.getString(R.string.login_success));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
