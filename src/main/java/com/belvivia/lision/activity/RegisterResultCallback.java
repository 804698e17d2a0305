/*
 * Handles the register or recover reply. When a sid is present, it stores the sid and closes the
 * screen with a result code that depends on recoverType.
 */
package com.belvivia.lision.activity;

import android.content.Intent;

import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.PrefsUtil;

/**
 *  注册登录的回调更新sid
 */
class RegisterResultCallback implements ResponseCallback {
    final RegisterRecoverActivity activity;

    RegisterResultCallback(RegisterRecoverActivity registerRecoverActivity) {
        activity = registerRecoverActivity;
    }

    @Override
    public void onResponse(JsonObject response) {
        if (response != null) {
            String sid = response.getString("sid");
            // Without a sid nothing happens, unlike LoginResultCallback, so the screen stays open.
            if (sid != null) {
                PrefsUtil.setSid(activity, sid);
                Intent intent = new Intent(activity, LoginActivity.class);
                // recoverType must be non-null; "register" gives code 17, and any other value
                // gives 1.
                if (activity.recoverType.equals("register"))
                    activity.setResult(17, intent);
                else
                    activity.setResult(1, intent);
                activity.finish();
            }
        }
    }
}
