package com.belvivia.lision;

import com.belvivia.lision.app.App;
import com.belvivia.lision.dialog.AutoDismissDialog;
import com.belvivia.lision.dialog.LoadingDialog;

import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The host's part of starting App: Android runs the app in a process named after its package, which App checks in
 * /proc/&lt;pid&gt;/cmdline. Robolectric runs it inside the JVM, so the pid handed to the app is that of a small
 * process carrying the package's name.
 */
public class HostApp extends App {
    /**
     * Static, so all runs of the app in this JVM share one named process.
     */
    private static Process named;

    @Override
    public void onCreate() {
        try {
            if (named == null) {
                // exec -a sets argv[0], so /proc/<pid>/cmdline starts with the package name. cat
                // waits on its open stdin pipe and stays alive.
                named = new ProcessBuilder("bash", "-c", "exec -a com.belvivia.lision cat").start();
            }
        } catch (java.io.IOException e) {
            // The app cannot start without the pid.
            throw new IllegalStateException(e);
        }
        ShadowProcess.setPid((int) named.pid());
        // A new process starts with the runtime's handler for uncaught exceptions, not the one App set in a former run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        // Nor with the shared message and loading dialogs that a former run left open, nor with ButterKnife's click
        // debouncing left off (the post that turns it on again is dropped with a former run's looper).
        ReflectionHelpers.setStaticField(AutoDismissDialog.class, "current", null);
        ReflectionHelpers.setStaticField(LoadingDialog.class, "current", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Runs last, so that App sees the pid and the reset statics.
        super.onCreate();
    }
}
