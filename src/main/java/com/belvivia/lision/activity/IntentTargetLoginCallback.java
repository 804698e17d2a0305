/*
 * Login result handler. On success, and only while the activity still exists, it opens the stored
 * url and title through HomeActivity.openUrl with true as the third argument.
 */
package com.belvivia.lision.activity;

import com.belvivia.lision.net.LoginCallback;

class IntentTargetLoginCallback implements LoginCallback {

    final HomeActivity activity;
    final String url;
    final String title;

    IntentTargetLoginCallback(HomeActivity activity, String url, String title) {

        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onResult(boolean success) {
        if (success && !activity.wasDestroyed()) {
            activity.openUrl(url, title, true);
        }
    }
}
