/*
 * Deferred call to HomeActivity.handleIntent, posted by HomeDataCallback after the home data is
 * shown.
 */
package com.belvivia.lision.activity;

class HandleIntentRunnable implements Runnable {
    final HomeDataCallback callback;

    HandleIntentRunnable(HomeDataCallback homeDataCallback) {
        callback = homeDataCallback;
    }

    @Override
    public void run() {
        callback.activity.handleIntent();
    }
}
