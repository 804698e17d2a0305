package com.belvivia.lision.activity;

import com.belvivia.lision.net.LoginCallback;

class PermissionResultCallback implements LoginCallback {

    final HomeActivity activity;
    final String icon;
    final String file;

    PermissionResultCallback(HomeActivity activity, String icon, String file) {

        this.activity = activity;
        this.icon = icon;
        this.file = file;
    }

    @Override
    public void onResult(boolean success) {
        // Opens the page only after a successful result while the activity is still alive.
        if (success && !activity.wasDestroyed()) {
            activity.openUrl(icon, file, true);
        }
    }
}
