/*
 * Background thread started by HomeDrawerListener. It computes the cache size, stores it in the
 * activity's cacheSize, formats it in megabytes and posts the text to the UI thread through
 * CacheTextRunnable.
 */
package com.belvivia.lision.activity;

import java.text.DecimalFormat;

class CacheSizeThread extends Thread {

    final HomeDrawerListener outer;

    CacheSizeThread(HomeDrawerListener outer) {

        this.outer = outer;
    }

    @Override
    public void run() {
        super.run();
        outer.activity.cacheSize = outer.activity.computeCacheSize();
        double fileSizeM = outer.activity.cacheSize / 1024.0 / 1024.0;
        String text;
        // Up to 0.01 MB (10,485 bytes) the label reads 0.00M; for example, 5,242,880 bytes gives
        // 5.00M.
        if (fileSizeM <= 0.01) {
            text = "0.00M";
        } else {
            text = new DecimalFormat("#,##0.00M").format(fileSizeM);
        }
        outer.activity.runOnUiThread(new CacheTextRunnable(this, text));
    }

}
