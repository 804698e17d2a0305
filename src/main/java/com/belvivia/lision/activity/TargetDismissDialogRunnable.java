/*
 * Dismisses the target screen's loading dialog if one exists and clears the field, so the next
 * show creates a fresh dialog.
 */
package com.belvivia.lision.activity;

class TargetDismissDialogRunnable implements Runnable {
    final TargetActivity activity;

    TargetDismissDialogRunnable(TargetActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
            this.activity.loadingDialog = null;
        }

    }
}
