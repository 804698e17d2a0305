/*
 * Dismisses the confirm dialog from a posted task, after its exit animation has ended and its
 * container is hidden.
 */
package com.belvivia.lision.dialog;

class ConfirmDismissRunnable implements Runnable {

    final ConfirmAnimationListener listener;

    ConfirmDismissRunnable(ConfirmAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.dismiss();
    }
}
