/*
 * Handles the crash-report response: any non-null response counts as delivered and removes the
 * stored crash log, while a null response keeps it.
 */
package com.belvivia.lision.app;

import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.CrashLogStore;

class CrashCallback implements ResponseCallback {
    final App app;

    CrashCallback(App app) {
        this.app = app;
    }

    @Override
    public void onResponse(JsonObject response) {
        if (response != null) {
            CrashLogStore.deleteCrashLog(app);
        }
    }
}
