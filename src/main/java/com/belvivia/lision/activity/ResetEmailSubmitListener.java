/*
 * Submit handler for the reset screen. It checks the typed email's format locally and posts only a
 * valid address to the user endpoint; an invalid one shows a short message and sends nothing.
 */
package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.dialog.AutoDismissDialog;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ApiUrls;
import com.belvivia.lision.net.HttpClient;
import com.belvivia.lision.util.EmailValidator;

class ResetEmailSubmitListener implements View.OnClickListener {
    final ResetActivity activity;

    ResetEmailSubmitListener(ResetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String email = this.activity.et_email.getText().toString();
        if (!EmailValidator.isValid(email)) {
            AutoDismissDialog.showMessage(this.activity, "邮箱格式不正确");
        } else {
            // The request body carries the email under a single key.
            JsonObject params = new JsonObject();
            params.put("email", email);
            // The response is handled by the activity's emailCallback, not by this listener.
            HttpClient.post(this.activity, ApiUrls.user, params, this.activity.emailCallback);
        }

    }
}
