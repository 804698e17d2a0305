package com.belvivia.lision;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvivia.lision.activity.GuidanceActivity;
import com.belvivia.lision.activity.HomeActivity;
import com.belvivia.lision.activity.ResultActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.function.IntFunction;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RecogniseTest extends AppTest {

    /** The microphone hears the audio made for its rate, over and over, as fast as the recorder reads. */
    private static void hear(IntFunction<short[]> audioAt) {
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            final short[] audio = audioAt.apply(record.getSampleRate());
            int n;

            @Override
            public int readInShortArray(short[] out, int offset, int size, boolean blocking) {
                for (int i = offset; i < offset + size; i++, n = (n + 1) % audio.length) out[i] = audio[n];
                return size;
            }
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

    private static HomeActivity home() {
        start(launcher());
        Activity next = next("the guide or home");
        if (next instanceof HomeActivity) {
            return (HomeActivity) next;
        }
        ((ViewPager) next.findViewById(R.id.vp_ac_guidance)).setCurrentItem(2);
        next.findViewById(R.id.tv_v_guide_four_experience).performClick();
        return next("home");
    }

    private static String status(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.tv_ac_home_recognize_status)).getText().toString();
    }

    @Test
    public void programmeAudioOpensItsResult() {
        hear(rate -> StubServer.programmeAudio(1, StubServer.chunkSamples(rate), rate));
        HomeActivity home = home();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        home.findViewById(R.id.iv_ac_home_rearrange_or_down).performClick();
        ResultActivity result = next("the result");
        assertEquals(StubServer.audioUrl(1), result.getIntent().getStringExtra("audioAddress"));
    }

    @Test
    public void otherAudioIsNotRecognised() {
        hear(RecogniseTest::other);
        HomeActivity home = home();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        home.findViewById(R.id.iv_ac_home_rearrange_or_down).performClick();
        waitFor("not recognised", () -> status(home).startsWith("识别失败"));
    }
}
