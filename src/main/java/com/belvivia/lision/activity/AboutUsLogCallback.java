/*
 * Handles the server reply for the update log. The JSON is mapped to a ServerStatus, and its log
 * text is shown in a ScrollDialog over the activity.
 */
package com.belvivia.lision.activity;

import com.belvivia.lision.dialog.ScrollDialog;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.model.ServerStatus;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.GsonUtil;

class AboutUsLogCallback implements ResponseCallback {
    final AboutUsActivity activity;

    AboutUsLogCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JsonObject response) {
        // A null response shows no dialog at all.
        if (response != null) {
            ServerStatus status = GsonUtil.fromJson(response.toString(), ServerStatus.class);
            ScrollDialog dialog = new ScrollDialog(this.activity);
            String log = status.getLog();
            // A missing log shows a fixed placeholder message in the same dialog, not an empty
            // one.
            if (log != null) {
                dialog.setMessage(log);
            } else {
                dialog.setMessage("无更新日志");
            }

            dialog.show();
        }

    }
}
