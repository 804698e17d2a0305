/*
 * Creates and shows the target screen's loading dialog only when the field is empty, so repeated
 * runs never stack a second dialog.
 */
package com.belvivia.lision.activity;

import com.belvivia.lision.dialog.LoadingDialog;

class TargetShowDialogRunnable implements Runnable {
    final TargetActivity activity;

    TargetShowDialogRunnable(TargetActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.loadingDialog == null) {
            this.activity.loadingDialog = new LoadingDialog(this.activity);
            this.activity.loadingDialog.show();
        }

    }
}
