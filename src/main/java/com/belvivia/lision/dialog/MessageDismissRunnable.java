/*
 * Dismisses the message dialog from a posted task, after its exit animation has ended and its
 * container is hidden.
 */
package com.belvivia.lision.dialog;

class MessageDismissRunnable implements Runnable {

    final MessageAnimationListener listener;

    MessageDismissRunnable(MessageAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.dismiss();
    }
}
