package com.belvivia.lision.activity;

class CloseDrawerDelayedRunnable implements Runnable {

    final HomeActivity activity;

    CloseDrawerDelayedRunnable(HomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips all work if the activity was destroyed before this ran.
        if (!activity.wasDestroyed()) {
            // The scrim is cleared before closeDrawers() is called. onDrawerClosed sets it back.
            activity.dl_home.setScrimColor(0);
            activity.dl_home.closeDrawers();
        }
    }
}
