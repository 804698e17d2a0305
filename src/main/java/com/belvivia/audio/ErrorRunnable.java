/*
 * Carries an error string to the main thread, where run passes it to the recognizer's listener if
 * one is still set.
 */
package com.belvivia.audio;

final class ErrorRunnable implements Runnable {
    private Recognizer recognizer;
    private String error;

    ErrorRunnable(Recognizer recognizer, String error) {
        this.recognizer = recognizer;
        this.error = error;
    }

    @Override
    public final void run() {
        if (recognizer.listener != null) {
            recognizer.listener.onError(recognizer, error);
        }
    }
}
