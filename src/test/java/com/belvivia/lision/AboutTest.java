/*
 * Robolectric tests for the about-us screen, the update download and crash reporting, run against
 * the stub server inherited from AppTest. Each test starts from the home activity or the
 * application and acts through clicks or direct service and lifecycle calls. Results that arrive
 * asynchronously, such as dialogs, notifications, toasts and server records, are polled with
 * waitFor. The helpers find the shown dialog of a given type for one activity, and a view by its
 * exact text.
 */
package com.belvivia.lision;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.belvivia.lision.activity.AboutUsActivity;
import com.belvivia.lision.activity.HomeActivity;
import com.belvivia.lision.dialog.AutoDismissDialog;
import com.belvivia.lision.dialog.ConfirmDialog;
import com.belvivia.lision.dialog.ScrollDialog;
import com.belvivia.lision.service.ApkService;
import com.belvivia.lision.util.CrashLogStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutTest extends AppTest {

    @Test
    public void aboutShowsTheLogAndANewerVersionIsDownloadedAndInstalled() {
        AboutUsActivity about = aboutUs();
        assertEquals("版本 1.0.1", ((TextView) about.findViewById(R.id.tv_ac_about_us_version_name)).getText().toString());

        about.findViewById(R.id.b_ac_about_us_update_log).performClick();
        Dialog log = dialog(about, ScrollDialog.class);
        assertTrue(texts(log.getWindow().getDecorView()).contains("识别更快更准"));
        log.dismiss();

        about.findViewById(R.id.b_ac_about_us_check_new_version).performClick();
        Dialog confirm = dialog(about, ConfirmDialog.class);
        // With the stub server's version data, the check offers 1.0.2 in a ConfirmDialog.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("发现新版本：1.0.2"));
        button(confirm.getWindow().getDecorView(), "确定").performClick();
        // Confirming must start ApkService. The test takes that intent and runs the service
        // itself, because Robolectric records started services without running them.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ApkService.class.getName(), service.getComponent().getClassName());

        Robolectric.buildService(ApkService.class, service).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) about.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the download notification", () -> shadowOf(notifications).size() == 1);
        assertEquals("正在下载新版本", shadowOf(notifications).getAllNotifications().get(0).tickerText.toString());
        Intent[] install = new Intent[1];
        waitFor("the installer", () -> {
            // Each poll advances the main looper by 100 ms, so posted work such as launching the
            // installer gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        // The installer is opened as a view intent with the APK MIME type on a non-empty
        // downloaded file, and the download notification is gone by then.
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void theSameVersionSaysSoAndAFailedDownloadSaysSo() {
        AboutUsActivity about = aboutUs();
        // Version code 1039 makes the check report that the app is already current. The finally
        // block puts 1040 back even if the assertion fails, so the change does not reach other
        // tests.
        server.versionCode(1039);
        try {
            about.findViewById(R.id.b_ac_about_us_check_new_version).performClick();
            Dialog message = dialog(about, AutoDismissDialog.class);
            assertTrue(texts(message.getWindow().getDecorView()).contains("当前已是最新版本"));
        } finally {
            server.versionCode(1040);
        }

        // Each download frees its place in the queue, which runs five at once.
        Intent service = new Intent(about, ApkService.class).putExtra("apk_url", StubServer.BASE + "download/none.apk");
        // Six runs against a missing file. Each waits for a new failure toast, counted from before
        // its own start, so an earlier toast cannot satisfy the wait.
        for (int i = 0; i < 6; i++) {
            int toasts = ShadowToast.shownToastCount();
            Robolectric.buildService(ApkService.class, service).create().startCommand(0, 1);
            waitFor("the failure", () -> ShadowToast.shownToastCount() > toasts && "下载失败，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A sticky restart brings no intent.
        Robolectric.buildService(ApkService.class).create().get().onStartCommand(null, 0, 2);
    }

    @Test
    public void aCrashIsSavedThenSentAndDeletedOnTheNextStart() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // An uncaught exception on a plain thread must leave its message in the stored crash log.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash for the report");
        });
        crashing.start();
        crashing.join();
        assertTrue(CrashLogStore.readCrashLog(app).contains("crash for the report"));

        // No answer from the server: the log is kept for the start after.
        String port = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", "1");
        try {
            int reports = server.crashReports().size();
            app.onCreate();
            // There is no event to wait for here, so the test waits one second and then checks
            // that the number of reports is unchanged.
            long end = System.currentTimeMillis() + 1000;
            waitFor("the refused request", () -> System.currentTimeMillis() > end);
            assertEquals(reports, server.crashReports().size());
        } finally {
            System.setProperty("https.proxyPort", port);
        }
        assertNotNull(CrashLogStore.readCrashLog(app));

        app.onCreate();
        // Right after onCreate the log still exists, so the report is sent in the background. Only
        // later does the log disappear, and the server's latest report then holds the crash
        // message.
        assertNotNull(CrashLogStore.readCrashLog(app));
        waitFor("the report", () -> CrashLogStore.readCrashLog(app) == null);
        String report = server.crashReports().get(server.crashReports().size() - 1);
        assertTrue(report.contains("crash for the report"));
    }

    private static AboutUsActivity aboutUs() {
        HomeActivity home = home();
        home.findViewById(R.id.tv_ac_home_drawer_about_us).performClick();
        return next("about us");
    }

    /** Waits for the activity to show a dialog of the type. */
    private static Dialog dialog(Activity owner, Class<? extends Dialog> type) {
        Dialog[] found = new Dialog[1];
        waitFor(type.getSimpleName(), () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // A dialog's context wraps its owner, so the base context is compared with the
                // activity. With several matches, the last one in the list wins.
                if (type.isInstance(d) && d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == owner) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View button(View view, String text) {
        // Depth-first search for the first TextView, buttons included, whose text equals the
        // string exactly; returns null when none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
