/*
 * Delivers one keyboard verdict from CommentsView when run. It reads the listener field at run
 * time, so a listener cleared after posting is not called.
 */
package com.belvivia.lision.view;

class KeyboardEventRunnable implements Runnable {
    final CommentsView view;
    final boolean visible;

    KeyboardEventRunnable(CommentsView commentsView, boolean visible) {
        this.view = commentsView;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (view.keyboardListener != null) {
            if (visible) {
                view.keyboardListener.onKeyboardShown();
            } else {
                view.keyboardListener.onKeyboardHidden();
            }
        }
    }
}
