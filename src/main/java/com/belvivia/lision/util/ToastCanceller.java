package com.belvivia.lision.util;

import android.widget.Toast;

/**
 * Cancels the given toast when run.
 */
final class ToastCanceller implements Runnable {
    /**
     * Runnable that cancels the given toast; ToastUtil schedules it to shorten how long a toast
     * stays visible.
     */
    final Toast toast;
    ToastCanceller(Toast toast) {
        this.toast = toast;
    }
    @Override
    public void run() {
        this.toast.cancel();
    }
}
