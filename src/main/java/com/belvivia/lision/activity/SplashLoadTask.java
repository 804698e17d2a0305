/*
 * Holds the splash screen for a fixed delay on a background thread, then opens the next screen.
 * That screen is guidance on the first launch after a version increase and home otherwise. The raw
 * AsyncTask methods forward to the typed loadInBackground and navigateNext.
 */
package com.belvivia.lision.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvivia.lision.R;
import com.belvivia.lision.util.AppInfo;
import com.belvivia.lision.util.PrefsUtil;

class SplashLoadTask extends AsyncTask {
    final SplashActivity activity;

    SplashLoadTask(SplashActivity activity) {
        this.activity = activity;
    }

    protected Integer loadInBackground(Void... params) {
        long startTime = System.currentTimeMillis();
        // The elapsed time is taken right after startTime, so the sleep lasts close to the full
        // 1500 ms.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed < 1500L) {
            try {
                Thread.sleep(1500L - elapsed);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return Integer.valueOf(1);
    }

    protected void navigateNext(Integer result) {
        super.onPostExecute(result);
        Intent intent = null;
        // For example, a saved version of 3 with 4 installed opens guidance and stores 4, so the
        // next launch goes home.
        int savedVersion = PrefsUtil.getInt(this.activity, "versionCode");
        int currentVersion = AppInfo.getVersionCode(this.activity);
        if (currentVersion > savedVersion) {
            intent = new Intent(this.activity, GuidanceActivity.class);
            PrefsUtil.putInt(this.activity, "versionCode", currentVersion);
        } else {
            intent = new Intent(this.activity, HomeActivity.class);
        }

        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // finish removes the splash from the back stack, so pressing Back cannot return to it.
        this.activity.finish();
    }

    protected Object doInBackground(Object[] params) {
        return this.loadInBackground();
    }

    protected void onPostExecute(Object result) {
        this.navigateNext((Integer) result);
    }
}
