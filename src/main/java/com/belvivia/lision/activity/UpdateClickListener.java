/*
 * Confirm-button handler of the new-version dialog. It starts ApkService with the version's link
 * as the apk_url extra, then closes the dialog. The activity comes from the VersionCheckCallback
 * that built the dialog.
 */
package com.belvivia.lision.activity;

import android.content.Intent;
import android.view.View;

import com.belvivia.lision.model.ServerStatus;
import com.belvivia.lision.dialog.ConfirmDialog;
import com.belvivia.lision.service.ApkService;

class UpdateClickListener implements View.OnClickListener {

    final VersionCheckCallback outer;
    final ServerStatus versionInfo;
    final ConfirmDialog dialog;

    UpdateClickListener(VersionCheckCallback outer, ServerStatus versionInfo, ConfirmDialog dialog) {

        this.outer = outer;
        this.versionInfo = versionInfo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Start downloading service
        final Intent intent = new Intent(outer.activity,
                                                        ApkService.class);
        intent.putExtra("apk_url", versionInfo.getLink());
        outer.activity.startService(intent);
        dialog.close();
    }

}
