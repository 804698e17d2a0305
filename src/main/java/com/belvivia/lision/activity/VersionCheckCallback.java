/*
 * Handles the version-check response for HomeActivity. A non-null response records the time in the
 * static lastDailyCheckTime and is parsed into a ServerStatus. When the server's code is above the
 * installed version code, a dialog names the new version, and its confirm button starts the
 * download through UpdateClickListener.
 */
package com.belvivia.lision.activity;

import com.belvivia.lision.model.ServerStatus;
import com.belvivia.lision.dialog.ConfirmDialog;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.AppInfo;
import com.belvivia.lision.util.GsonUtil;

class VersionCheckCallback implements ResponseCallback {

    final HomeActivity activity;

    VersionCheckCallback(HomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(JsonObject response) {
        if (response != null) {
            // The time is stored before parsing, so it is set even when no update is offered.
            HomeActivity.lastDailyCheckTime = System.currentTimeMillis();
            final ServerStatus versionInfo = GsonUtil.fromJson(response.toString(),
                                                                      ServerStatus.class);
            // For example, server code 12 against installed 11 shows the dialog, while 11 or lower
            // shows nothing.
            if (versionInfo.getCode() > AppInfo.getVersionCode(activity)) {
                final ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setMessage(
                        "发现新版本：" + versionInfo.getName() + "\n" + "是否要更新？");
                dialog.addCancelButton();
                dialog.addButton("确定", new UpdateClickListener(this, versionInfo, dialog));
                dialog.show();
            }
        }
    }
}
