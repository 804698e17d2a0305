/*
 * Confirm handler for the logout dialog. It posts a logout request with no parameters and closes
 * the dialog right away, without waiting for the reply.
 */
package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.dialog.ConfirmDialog;
import com.belvivia.lision.net.ApiUrls;
import com.belvivia.lision.net.HttpClient;

class UserExitConfirmListener implements View.OnClickListener {
    final UserCenterActivity activity;
    final ConfirmDialog dialog;

    UserExitConfirmListener(UserCenterActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The response is handled by the activity's exitCallback.
        HttpClient.post(this.activity, ApiUrls.logout, null, this.activity.exitCallback);
        this.dialog.close();
    }
}
