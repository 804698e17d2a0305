/*
 * Tests sound recognition on the home screen by feeding the shadow AudioRecord generated audio in
 * real time. hear installs a source that replays one chunk of audio in a loop. It sleeps as long
 * as each read would take, so the recognizer's recording thread runs at the real pace. watch
 * advances the main looper by the wall-clock time that has actually passed and draws the window
 * between checks. The tests cover a programme's audio opening its result, unknown audio failing, a
 * retry being stopped, a refused permission, and a network error. The After method removes the
 * source so the next test starts without one.
 */
package com.belvivia.lision;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.belvivia.lision.activity.HomeActivity;
import com.belvivia.lision.activity.ResultActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.IntFunction;

import stub.server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecogniseTest extends AppTest {
    private static final String[] RECORD = {Manifest.permission.RECORD_AUDIO};
    /**
     * Volatile because the fields are written by whichever thread reads the microphone and read
     * back by the test's wait conditions.
     */
    private volatile AudioRecord mic;
    private short[] audio;
    private volatile int heard;

    /** The microphone hears the audio made for its rate over and over, each read taking as long as it lasts. */
    private void hear(IntFunction<short[]> audioAt) {
        ShadowAudioRecord.setSourceProvider(record -> {
            // A new AudioRecord starts the audio from its beginning at that record's sample rate.
            // Repeated provider calls for the same record continue where it left off.
            if (record != mic) {
                audio = audioAt.apply(record.getSampleRate());
                heard = 0;
                mic = record;
            }
            return new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInShortArray(short[] out, int offset, int size, boolean blocking) {
                    // heard keeps counting across reads, and the modulo wraps it back into the
                    // chunk. For example, with a 1000-sample chunk, sample 2500 is audio[500].
                    for (int i = offset; i < offset + size; i++, heard++) out[i] = audio[heard % audio.length];
                    try {
                        // Blocks for the duration of the samples just supplied: 1600 samples at
                        // 16000 Hz sleep 100 ms.
                        Thread.sleep(size * 1000L / record.getSampleRate());
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                    return size;
                }
            };
        });
    }

    /** A mix of tones that is no programme's. */
    private static short[] other(int rate) {
        short[] audio = new short[StubServer.chunkSamples(rate)];
        for (int n = 0; n < audio.length; n++)
            audio[n] = (short) (8000 * (Math.sin(2 * Math.PI * 700 * n / rate) + Math.sin(2 * Math.PI * 1500 * n / rate)));
        return audio;
    }

    @After
    public void quiet() {
        ShadowAudioRecord.clearSource();
    }

    /** Runs the main looper as time passes, drawing the window every frame as the display does; fails after 30 s. */
    private static void watch(Activity activity, String what, BooleanSupplier condition) {
        View window = activity.getWindow().getDecorView();
        // The bitmap matches the window's laid-out size, so the window must already have been
        // measured.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        long last = System.currentTimeMillis(), end = last + 30000;
        while (!condition.getAsBoolean()) {
            // The limit is 30 s of wall-clock time, since last is refreshed from the real clock on
            // every pass.
            assertTrue("timed out waiting for " + what, last < end);
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // The operands are evaluated left to right, so -last is read before last is
            // reassigned. With last=1000 and a clock reading of 1017, this idles 17 ms and leaves
            // last at 1017.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(-last + (last = System.currentTimeMillis())));
            window.draw(canvas);
        }
    }

    /** Taps the recognise button; the app asks for the record permission, which the user grants or refuses. */
    private static void tapRecognise(HomeActivity home, boolean grant) {
        home.findViewById(R.id.iv_ac_home_rearrange_or_down).performClick();
        // Drains any activity start the tap caused, so the later checks of started activities only
        // see what recognition opens.
        shadowOf(home.getApplication()).getNextStartedActivity();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(RECORD, request.requestedPermissions);
        if (grant) {
            // The grant has to be in place before the result callback, because the app may check
            // the permission again there.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD);
        }
        home.onRequestPermissionsResult(request.requestCode, RECORD,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    private static String state(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.tv_ac_home_recognize_status)).getText() + " "
                + ((TextView) home.findViewById(R.id.tv_ac_home_recognize_hint)).getText();
    }

    @Test
    public void programmeAudioOpensItsResult() {
        hear(rate -> StubServer.programmeAudio(1, StubServer.chunkSamples(rate), rate));
        HomeActivity home = home();
        tapRecognise(home, true);
        // Recognition has started as soon as the permission is granted.
        assertEquals("停止识别 识别中……", state(home));
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the intent that satisfied the condition, because
        // getNextStartedActivity removes it from the queue.
        watch(home, "the result", () -> (started[0] = shadowOf(home.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ResultActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(StubServer.audioUrl(1), started[0].getStringExtra("audioAddress"));
        assertEquals("开始识别 按键开始电视识别", state(home));
        // The microphone is released some time after the result opens, so this waits for it rather
        // than asserting at once.
        watch(home, "the microphone released", () -> mic.getState() == AudioRecord.STATE_UNINITIALIZED);
    }

    @Test
    public void otherAudioIsNotRecognisedAndTheVoiceLineStopsARetry() {
        hear(RecogniseTest::other);
        HomeActivity home = home();
        tapRecognise(home, true);
        watch(home, "not recognised", () -> state(home).startsWith("识别失败"));
        // The status text itself contains a line break before the retry label.
        assertEquals("识别失败\n重新识别 抱歉，不能识别的电视节目……", state(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_ac_home_recognize_channel).getVisibility());
        // A user's retry comes after the recording thread has let the microphone go.
        watch(home, "the recording to end", () -> ReflectionHelpers.getField(ReflectionHelpers.getField(home, "recognizer"), "recordingThread") == null);

        // Tapping the recognise area again starts a second recording with a new AudioRecord.
        home.findViewById(R.id.ll_ac_home_recognize).performClick();
        AudioRecord first = mic;
        watch(home, "a new recording", () -> mic != first && mic.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING);
        // A tap on the voice line view during recording stops it and resets the labels straight
        // away.
        home.findViewById(R.id.vlv_ac_home_content).performClick();
        assertEquals("开始识别 按键开始电视识别", state(home));
        watch(home, "the microphone released", () -> mic.getState() == AudioRecord.STATE_UNINITIALIZED);
        // heard was reset when the new AudioRecord arrived, so this shows the second recording was
        // stopped before one full chunk was heard.
        assertTrue(heard < StubServer.chunkSamples(mic.getSampleRate()));
    }

    @Test
    public void refusedPermissionDoesNotRecordAndAServerErrorIsShown() {
        hear(rate -> StubServer.programmeAudio(0, StubServer.chunkSamples(rate), rate));
        HomeActivity home = home();
        tapRecognise(home, false);
        // With the permission refused, the panel stays collapsed and the microphone is never
        // opened.
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED,
                ((SlidingUpPanelLayout) home.findViewById(R.id.ac_home_sliding_layout)).getPanelState());
        assertEquals("开始识别 按键开始电视识别", state(home));
        assertNull(mic);

        // HTTP goes through a proxy at the stub server's port. Port 1 has nothing answering, so
        // the recognition request fails, and the finally block restores the real port even if the
        // wait times out.
        System.setProperty("http.proxyPort", "1");
        try {
            tapRecognise(home, true);
            watch(home, "the error", () -> ShadowDialog.getLatestDialog() != null && "网络或服务器错误".equals(((TextView)
                    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_auto_content)).getText().toString()));
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        assertEquals("开始识别 按键开始电视识别", state(home));
        watch(home, "the microphone released", () -> mic.getState() == AudioRecord.STATE_UNINITIALIZED);
    }
}
