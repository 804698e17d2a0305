/*
 * Handles the version-check reply on the about screen. A higher server version code opens a
 * confirm dialog whose confirm button downloads the APK. Otherwise a short message says the app is
 * current.
 */
package com.belvivia.lision.activity;

import com.belvivia.lision.dialog.AutoDismissDialog;
import com.belvivia.lision.dialog.ConfirmDialog;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.model.ServerStatus;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.AppInfo;
import com.belvivia.lision.util.GsonUtil;

/**
 * 更新检查
 */
class UpdateCheckCallback implements ResponseCallback {
    final AboutUsActivity activity;

    UpdateCheckCallback(AboutUsActivity aboutUsActivity) {
        activity = aboutUsActivity;
    }

    @Override
    public void onResponse(JsonObject params) {
        if (params != null) {
            // Any non-null reply refreshes the shared HomeActivity.lastDailyCheckTime, whether or
            // not an update exists.
            HomeActivity.lastDailyCheckTime = System.currentTimeMillis();
            ServerStatus updateInfo =
                    GsonUtil.fromJson(params.toString(), ServerStatus.class);
            // The comparison is strictly greater: server 12 against installed 11 offers the
            // update, while 11 against 11 shows the up-to-date message.
            if (updateInfo.getCode() > AppInfo.getVersionCode(activity)) {
                ConfirmDialog updateDialog = new ConfirmDialog(activity);
                updateDialog.setMessage("发现新版本："
                        + updateInfo.getName() + "\n是否要更新？");
                updateDialog.addCancelButton();
                updateDialog.addButton("确定",
                        new ApkDownloadClickListener(this,
                                updateInfo, updateDialog));
                updateDialog.show();
            } else {
                AutoDismissDialog.showMessage(activity, "当前已是最新版本");
            }
        }
    }
}
