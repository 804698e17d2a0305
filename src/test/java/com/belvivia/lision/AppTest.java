package com.belvivia.lision;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvivia.lision.activity.GuidanceActivity;
import com.belvivia.lision.activity.HomeActivity;
import com.belvivia.lision.net.HttpClient;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import stub.server.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the stand-in server (stubs/stub/server), reached through the JVM's proxy
 * settings as the app's hosts stay as they are; walks from screen to screen as the host starts the activities.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
// Robolectric's Conscrypt provider would break the JDK's TLS, which reaches the stand-in's HTTPS (it rejects the JDK's
// binary-field curves).
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // server is static and started once per JVM, so later test classes reuse it and the proxy
        // settings.
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            // An empty list removes the default localhost exemption, so every HTTP host goes
            // through the proxy.
            System.setProperty("http.nonProxyHosts", "");
            System.setProperty("https.proxyHost", "127.0.0.1");
            // HTTPS goes through the server's separate tunnel port, not the HTTP proxy port.
            System.setProperty("https.proxyPort", String.valueOf(server.tunnelPort()));
            // HTTPS connections that use the default factory get the server's TLS context.
            HttpsURLConnection.setDefaultSSLSocketFactory(server.tls().getSocketFactory());
        }
    }

    /**
     * Runs the main looper until the condition holds and no request is under way (HttpClient drops a request made
     * while one is), as background requests answer; fails after 10 s.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // requesting is read by reflection from a private static field, so renaming it in
            // HttpClient breaks every wait.
            if (!(Boolean) ReflectionHelpers.getStaticField(HttpClient.class, "requesting") && condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The short sleep gives background threads time to finish between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts an activity from its intent, as the host does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // Robolectric only records started activities. This builds the named class and runs it
            // through to resumed and visible.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's launcher intent. */
    public static Intent launcher() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belvivia.lision");
        assertNotNull("no launcher activity", intent);
        return intent;
    }

    /** Waits for the app to start another activity, and starts it. */
    public static <T extends Activity> T next(String what) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call sees a later start.
        waitFor(what, () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    /** Home from the launcher, through the guide on a first run, with the server's programmes shown. */
    public static HomeActivity home() {
        start(launcher());
        Activity next = next("the guide or home");
        // A first run shows the guide; page index 2 holds the button that leaves it.
        if (next instanceof GuidanceActivity) {
            ((ViewPager) next.findViewById(R.id.vp_ac_guidance)).setCurrentItem(2);
            next.findViewById(R.id.tv_v_guide_four_experience).performClick();
            next = next("home");
        }
        ListView list = next.findViewById(android.R.id.list);
        // More than two rows shows the server's programmes have arrived.
        waitFor("the recent programmes", () -> list.getAdapter().getCount() > 2);
        return (HomeActivity) next;
    }

    /** A finger's tap, which a view that is not clickable ignores (performClick would not). */
    public static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Both events land at (1, 1) in the view's own coordinates, 50 ms apart, well under the
        // long-press timeout.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The up event posts the click, so the looper must be idled for it to run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the screen shows, depth first. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        // Views that are not visible are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each text ends in " | ". The trim drops only the last space, so the result ends in
            // "|".
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
