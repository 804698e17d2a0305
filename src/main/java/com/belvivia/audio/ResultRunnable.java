/*
 * Delivers recognized text, which may be null, to the recognizer's listener on the main thread,
 * and skips delivery when no listener is set.
 */
package com.belvivia.audio;

final class ResultRunnable implements Runnable {
    private Recognizer recognizer;
    private String text;

    ResultRunnable(Recognizer recognizer, String text) {
        this.recognizer = recognizer;
        this.text = text;
    }

    @Override
    public final void run() {
        if (recognizer.listener != null) {
            recognizer.listener.onResult(recognizer, text);
        }
    }
}
