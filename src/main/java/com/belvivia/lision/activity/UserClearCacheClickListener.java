package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.dialog.ConfirmDialog;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ApiUrls;
import com.belvivia.lision.net.HttpClient;

/**
 * On confirm, posts to the LOGOUT endpoint with no parameters and closes the dialog.
 */
class UserClearCacheClickListener implements View.OnClickListener {
    final UserCenterActivity activity;
    final ConfirmDialog clearer;

    UserClearCacheClickListener(UserCenterActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.clearer = dialog;
    }

    public void onClick(View view) {
        // The response is handled by the activity's accountCallback.
        HttpClient.post(this.activity, ApiUrls.logout, (JsonObject) null, this.activity.accountCallback);
        this.clearer.close();
    }
}
