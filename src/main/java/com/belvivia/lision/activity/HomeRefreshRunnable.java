package com.belvivia.lision.activity;

/**
 * Posted by HomeDataCallback, so the intent is handled only after home data has loaded.
 */
class HomeRefreshRunnable implements Runnable {
    final HomeDataCallback homeListener;

    HomeRefreshRunnable(HomeDataCallback homeDataCallback) {
        homeListener = homeDataCallback;
    }

    @Override
    public void run() {
        // This reads the activity through the callback that posted this runnable.
        homeListener.activity.handleIntent();
    }
}
