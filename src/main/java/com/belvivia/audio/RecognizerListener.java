/*
 * Callbacks for recognition outcomes, run on the main thread through the recognizer's handler.
 */
package com.belvivia.audio;

public interface RecognizerListener {
    void onError(Recognizer recognizer, String error);

    void onResult(Recognizer recognizer, String text);
}
