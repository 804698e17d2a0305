/*
 * Stand-in for the native library "recognizer" (librecognizer.so behind com.belvivia.audio.Recognizer.f, not
 * available): computes a fingerprint string from one chunk of 16-bit mono samples.
 *
 * The chunk (the whole direct buffer, capacity/2 samples in native order) is cut into 20 ms blocks of
 * round(rate/50) samples. For every band k*50 Hz, k = 2..79 (100..3950 Hz), the Goertzel power is summed over all
 * blocks. Peaks are bands stronger than both neighbours (ties to the right count once) with at least 1/8 of the
 * strongest band's power; the 4 strongest peaks are kept and written in ascending frequency as their frequencies
 * in Hz joined by '-', e.g. "450-650-900". A steady mix of tones on multiples of 50 Hz gives the set of its tones
 * whatever the chunk alignment, amplitude or sample rate. A chunk with an RMS under 100 (silence) gives "0".
 */
#include <jni.h>
#include <math.h>
#include <stdio.h>

#define LOW 2
#define HIGH 79
#define PEAKS 4

JNIEXPORT jstring JNICALL Java_com_belvivia_audio_Recognizer_f(JNIEnv *env, jclass cls, jobject buffer, jfloat rate)
{
    const short *samples = (*env)->GetDirectBufferAddress(env, buffer);
    long n = (long) ((*env)->GetDirectBufferCapacity(env, buffer) / 2), len = lround(rate / 50.0), i, b;
    double power[HIGH + 2] = {0}, energy = 0, max = 0;
    int k, j, keep[HIGH + 2] = {0};
    char out[64] = "0", *o = out;

    if (samples == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), "not a direct buffer");
        return NULL;
    }
    for (i = 0; i < n; i++) energy += (double) samples[i] * samples[i];
    if (len < 1 || n < len || sqrt(energy / n) < 100) return (*env)->NewStringUTF(env, out);

    for (k = LOW; k <= HIGH; k++) {
        double c = 2 * cos(2 * M_PI * k * 50.0 / rate);
        for (b = 0; b + len <= n; b += len) {
            double s1 = 0, s2 = 0, s0;
            for (i = b; i < b + len; i++) { s0 = samples[i] + c * s1 - s2; s2 = s1; s1 = s0; }
            power[k] += s1 * s1 + s2 * s2 - c * s1 * s2;
        }
        if (power[k] > max) max = power[k];
    }
    for (j = 0; j < PEAKS; j++) {
        int best = 0;
        for (k = LOW; k <= HIGH; k++)
            if (!keep[k] && power[k] > power[k - 1] && power[k] >= power[k + 1] && power[k] >= max / 8 && (!best || power[k] > power[best])) best = k;
        if (best) keep[best] = 1;
    }
    for (k = LOW; k <= HIGH; k++)
        if (keep[k]) o += sprintf(o, o == out ? "%d" : "-%d", k * 50);
    return (*env)->NewStringUTF(env, out);
}
