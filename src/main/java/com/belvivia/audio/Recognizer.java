/*
 * Holds the state that one recording thread and its recognition threads share: the recording flag,
 * the request count, the volume and a handler on the main looper. start() launches a
 * RecordingThread only when none is running, and stop() just clears the flag that the threads
 * poll.
 */
package com.belvivia.audio;

import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

/**
 * 录音并按固定长度分片，每片交给服务器识别
 *
 */
public class Recognizer {
    int requestCount;
    RecordingThread recordingThread;
    RecognizerListener listener;
    /**
     * Volatile because the recording and recognition threads poll it while callers clear it.
     */
    volatile boolean recording;
    Handler handler;

    boolean volumeEnabled;
    double volume;
    /**
     * Reading stops once requestCount exceeds this, so 4 allows up to five chunks per session.
     */
    int maxRequests = 4;
    static int[] sampleRates =
            {
                    8000, 11025, 16000, 22050, 44100, 48000
            };

    public Recognizer(RecognizerListener listener) {
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void start() {
        recording = true;
        // If an earlier thread is still running, it keeps going, and its count and volume are not
        // reset.
        if (recordingThread == null) {
            this.requestCount = 0;
            this.volume = 0;
            this.recordingThread = new RecordingThread(this);
            this.recordingThread.start();
        }
    }

    public void setVolumeEnabled(boolean enabled) {
        volumeEnabled = enabled;
        volume = 0;
    }

    public void stop() {
        recording = false;
    }

    public float getVolume() {
        return (float) volume;
    }

    // Native method implemented by the 'recognizer' native library.
    static native String f(ByteBuffer buffer, float sampleRate);

    // Loads the 'recognizer' library when the class is initialized.
    static {
        System.loadLibrary("recognizer");
    }
}
