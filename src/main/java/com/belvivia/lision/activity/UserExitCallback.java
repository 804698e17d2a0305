/*
 * Completes a logout. Any non-null response clears the stored session id and closes the user
 * center; a null response leaves both unchanged.
 */
package com.belvivia.lision.activity;

import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.PrefsUtil;

class UserExitCallback implements ResponseCallback {
    final UserCenterActivity activity;

    UserExitCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JsonObject response) {
        if (response != null) {
            PrefsUtil.setSid(this.activity, null);
            this.activity.finish();
        }

    }
}
