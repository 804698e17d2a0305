/*
 * Confirm-button handler for the update dialog. It hands the new APK link to ApkService and then
 * closes the dialog, which UpdateCheckCallback passes in so the click can dismiss its own dialog.
 */
package com.belvivia.lision.activity;

import android.content.Intent;
import android.view.View;

import com.belvivia.lision.dialog.ConfirmDialog;
import com.belvivia.lision.model.ServerStatus;
import com.belvivia.lision.service.ApkService;

/**
 * 确认后开始下载对应地址的apk
 */
class ApkDownloadClickListener implements View.OnClickListener {
    final UpdateCheckCallback parentCallback;
    final ServerStatus updateInfo;
    final ConfirmDialog updateDialog;

    ApkDownloadClickListener(UpdateCheckCallback updateCheckCallback, ServerStatus serverStatus, ConfirmDialog confirmDialog) {
        parentCallback = updateCheckCallback;
        updateInfo = serverStatus;
        updateDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        Intent service = new Intent(parentCallback.activity,
                ApkService.class);
        // The service reads the link under the "apk_url" key. The callback's activity is the
        // Context for both the Intent and startService.
        service.putExtra("apk_url", updateInfo.getLink());
        parentCallback.activity.startService(service);
        updateDialog.close();
    }
}
