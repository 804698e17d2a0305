/*
 * Confirm-button handler of the clear-cache dialog. It closes the dialog, then starts a new thread
 * running ClearCacheRunnable, which reads the activity and both cache directories kept in these
 * fields.
 */
package com.belvivia.lision.activity;

import android.view.View;

import java.io.File;

import com.belvivia.lision.dialog.ConfirmDialog;

class ClearCacheClickListener implements View.OnClickListener {

    final HomeActivity activity;
    final ConfirmDialog dialog;
    final File cacheDir, externalCacheDir;

    ClearCacheClickListener(HomeActivity activity, ConfirmDialog dialog, File cacheDir,
            File externalCacheDir) {

        this.activity = activity;
        this.dialog = dialog;
        this.cacheDir = cacheDir;
        this.externalCacheDir = externalCacheDir;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
        // Deleting runs on a separate thread, not on the UI thread that delivers this click.
        new Thread(new ClearCacheRunnable(this)).start();
    }
}
