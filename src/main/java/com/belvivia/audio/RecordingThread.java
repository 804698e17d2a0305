/*
 * Captures mono 16-bit microphone audio and cuts it into fixed-size chunks, starting a
 * RecognizeThread for each full chunk. It first probes Recognizer.sampleRates in order for a
 * recorder that initialises. It then reads until recording is cleared, a read fails or
 * requestCount passes maxRequests. While volumeEnabled is set, each read's RMS level becomes
 * recognizer.volume, and its exit paths clear recognizer.recordingThread so start() can launch a
 * new thread.
 */
package com.belvivia.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;

final class RecordingThread extends Thread {
    private Recognizer recognizer;

    public RecordingThread(Recognizer recognizer) {
        super();
        this.recognizer = recognizer;
        setDaemon(true);
    }

    @Override
    public final void run() {
        int rate = 0;
        int minimumBufferSize = 0;
        AudioRecord audioRecord = null;
        int[] rates = Recognizer.sampleRates;
        // The first rate whose recorder reaches STATE_INITIALIZED wins; a recorder that does not
        // initialise is released and the next rate is tried.
        for (int len = rates.length, i = 0; i < len; i++) {
            int sampleRate = rates[i];

            try {
                minimumBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

                // A non-positive size is an error code from getMinBufferSize, so no recorder is
                // built for that rate.
                if (minimumBufferSize > 0) {
                    audioRecord = new AudioRecord(AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minimumBufferSize);

                    if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                        rate = sampleRate;
                        break;
                    } else {
                        audioRecord.release();
                    }
                }
            } catch (Throwable e) {
                // A probe that throws drops its reference and moves on to the next rate.
                audioRecord = null;
            }
        }

        // Null means no rate produced a recorder, including when the last attempt threw.
        if (audioRecord == null) {
            recognizer.stop();
            recognizer.recordingThread = null;

            if (recognizer.listener != null) {
                recognizer.handler.post(new ErrorRunnable(recognizer, "NotFoundError"));
            }
        } else if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            recognizer.stop();

            if (recognizer.listener != null) {
                recognizer.handler.post(new ErrorRunnable(recognizer, "PermissionDeniedError"));
            }

            audioRecord.release();
            recognizer.recordingThread = null;
        } else {
            if (Recognizer.sampleRates.length > 1) {
                // Narrows the shared list to the working rate so later sessions try only that
                // rate.
                Recognizer.sampleRates = new int[]{rate};
            }

            try {
                audioRecord.startRecording();
            } catch (Exception e) {
                recognizer.stop();

                if (recognizer.listener != null) {
                    recognizer.handler.post(new ErrorRunnable(recognizer, e.toString()));
                }

                audioRecord.release();
                recognizer.recordingThread = null;
                return;
            }

            // getMinBufferSize is in bytes, so halving it with round-up gives a sample count; for
            // example, 1281 bytes become 641 shorts.
            short[] readBuffer = new short[(minimumBufferSize + 1) / 2];
            int neededDuration = 64 * 288;
            // Chunk length in samples: at 44100 Hz, 18432 * 44100 / 5512.5 = 147456; at 16000 Hz,
            // 294912000 / 5512.5 ≈ 53498.78, which rounds up to 53499. The int product stays in
            // range for every listed rate, since 18432 * 48000 = 884736000.
            int chunkSize = (int) Math.ceil(neededDuration * rate / 5512.5F);
            int chunkFill = 0;
            AudioBuffer buffer = new AudioBuffer(chunkSize, rate);

            while (recognizer.recording) {
                int remaining = chunkSize - chunkFill;
                // Reads no more than the chunk still needs, so every sample read fits the current
                // buffer and the copy loop below uses all of them.
                minimumBufferSize = remaining > readBuffer.length ? readBuffer.length : remaining;
                minimumBufferSize = audioRecord.read(readBuffer, 0, minimumBufferSize);

                // A negative count is an AudioRecord error code; it ends the session and is
                // reported as PermissionDeniedError.
                if (minimumBufferSize < 0) {
                    recognizer.stop();

                    if (recognizer.listener != null) {
                        recognizer.handler.post(new ErrorRunnable(recognizer, "PermissionDeniedError"));
                    }
                    break;
                } else if (recognizer.recording) {
                    int i = 0;
                    double sumOfSquares = 0;

                    for (; i < minimumBufferSize && chunkFill < chunkSize; ++chunkFill) {
                        short value = readBuffer[i];
                        buffer.put(value);
                        if (recognizer.volumeEnabled) {
                            // Dividing by 1073741824, which is 32768 squared, scales each squared
                            // sample into the range 0 to 1.
                            sumOfSquares += (double) value * value / 1073741824;
                        }
                        ++i;
                    }

                    if (recognizer.volumeEnabled) {
                        double rms = minimumBufferSize > 0 ? Math.sqrt(sumOfSquares / minimumBufferSize) : 0;
                        // Maps RMS to a level: below 0.01 gives 0, 0.1 gives 0.5 and 1.0 gives 1;
                        // at 0.01 the formula also gives 0, so the scale has no jump.
                        recognizer.volume = rms < 0.01 ? 0 : 1 + Math.log10(rms) * 0.5;
                    }

                    if (chunkFill >= chunkSize) {
                        (new RecognizeThread(recognizer, buffer)).start();
                        ++recognizer.requestCount;
                        // With maxRequests 4, the fifth full chunk is still sent and then reading
                        // stops; recording stays true until a recognition thread reports.
                        if (recognizer.requestCount > recognizer.maxRequests) {
                            break;
                        }

                        chunkFill = 0;
                        // A fresh buffer is needed because the RecognizeThread just started still
                        // holds the previous one.
                        buffer = new AudioBuffer(chunkSize, rate);
                    }
                }
            }

            try {
                audioRecord.stop();
            } catch (Exception e) {
                // A failing stop ends the session with the exception text as the error.
                recognizer.stop();

                if (recognizer.listener != null) {
                    recognizer.handler.post(new ErrorRunnable(recognizer, e.toString()));
                }
            }

            audioRecord.release();
            recognizer.recordingThread = null;
        }
    }
}
