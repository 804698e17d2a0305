package com.belvivia.lision;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

/**
 * The README's run command: the host's part only. It launches the app from its launcher intent twice (a first run
 * of this version, then a later run), starts each activity the app asks for, and prints what each screen shows.
 */
public class Launch extends AppTest {

    @Test
    public void run() {
        // Two launches: the screen after the splash may differ between the first and a later run.
        for (String run : new String[]{"first run", "later run"}) {
            System.out.println("== " + run);
            show(start(launcher()));
            Activity next = next("the screen after the splash");
            // Only a screen with a list waits. Its rows come from a request, while other screens
            // are printed as they start.
            if (next.findViewById(android.R.id.list) != null) {
                ListView list = next.findViewById(android.R.id.list);
                // More than 2 entries means at least one programme follows the two leading
                // entries.
                waitFor("the home list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
            }
            show(next);
        }
    }

    private static void show(Activity activity) {
        System.out.println(activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
    }
}
