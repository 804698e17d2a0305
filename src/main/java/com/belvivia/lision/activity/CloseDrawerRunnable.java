package com.belvivia.lision.activity;

class CloseDrawerRunnable implements Runnable {

    final HomeActivity activity;

    CloseDrawerRunnable(HomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips all work if the activity was destroyed before this ran.
        if (!activity.wasDestroyed()) {
            // The scrim is cleared before closeDrawers() is called. HomeDrawerListener restores
            // half_transparent when the drawer closes.
            activity.dl_home.setScrimColor(0);
            activity.dl_home.closeDrawers();
        }
    }

}
