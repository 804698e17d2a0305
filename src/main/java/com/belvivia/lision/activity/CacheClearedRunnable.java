/*
 * Runs on the UI thread after ClearCacheRunnable has deleted the cache files, and does nothing
 * once the activity is destroyed. It clears the image loader's memory cache, shows a success
 * message, resets cacheSize to zero and writes the formatted size into the drawer's cache label.
 * The activity is reached through outer.outer: from ClearCacheRunnable, then to the
 * ClearCacheClickListener that holds it.
 */
package com.belvivia.lision.activity;

import java.text.DecimalFormat;

import com.image.loader.ImageLoaderHelper;
import com.belvivia.lision.dialog.AutoDismissDialog;

class CacheClearedRunnable implements Runnable {

    final ClearCacheRunnable outer;

    CacheClearedRunnable(ClearCacheRunnable outer) {

        this.outer = outer;
    }

    @Override
    public void run() {
        if (!outer.outer.activity.wasDestroyed()) {
            ImageLoaderHelper.clearMemoryCache(outer.outer.activity);
            AutoDismissDialog.showMessage(outer.outer.activity, "清除成功");
            outer.outer.activity.cacheSize = 0;
            double fileSizeM = outer.outer.activity.cacheSize / 1024.0 / 1024.0;
            String text;
            // cacheSize was just set to 0, so fileSizeM is 0 and this branch gives "0.00M".
            if (fileSizeM <= 0.01) {
                text = "0.00M";
            } else {
                text = new DecimalFormat("#,##0.00M").format(fileSizeM);
            }
            outer.outer.activity.tv_drawerCache.setText(text);
        }
    }
}
