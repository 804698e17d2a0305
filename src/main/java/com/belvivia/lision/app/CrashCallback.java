package com.belvivia.lision.app;

import com.belvivia.lision.data.DataMap;
import com.belvivia.lision.net.HttpCallback;
import com.belvivia.lision.util.CrashLog;

/**
 * Deletes the stored crash log only when a response arrives, so a failed upload keeps it for the
 * next launch.
 */
class CrashCallback implements HttpCallback {
    final App app;

    CrashCallback(App app) {
        this.app = app;
    }

    @Override
    public void onResponse(DataMap resp) {
        if (resp != null) {
            CrashLog.delete(app);
        }
    }
}
