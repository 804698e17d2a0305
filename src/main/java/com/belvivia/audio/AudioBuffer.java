/*
 * Holds one chunk of 16-bit PCM samples in a direct, native-order byte buffer, and turns it into a
 * string by passing it with its sample rate to Recognizer.f.
 */
package com.belvivia.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class AudioBuffer {
    private ByteBuffer buffer;
    private float sampleRate;

    public AudioBuffer(int size, float sampleRate) {
        // size counts samples, so shifting left by one doubles it to bytes; for example, 147456
        // samples take 294912 bytes.
        buffer = ByteBuffer.allocateDirect(size << 1).order(ByteOrder.nativeOrder());
        this.sampleRate = sampleRate;
    }

    public final void put(short sample) {
        buffer.putShort(sample);
    }

    @Override
    public final String toString() {
        return Recognizer.f(buffer, sampleRate);
    }
}
