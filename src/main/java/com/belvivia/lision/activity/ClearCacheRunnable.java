/*
 * Worker-thread body that, unless the activity is destroyed, clears the image loader's disk cache
 * and deletes every entry in the internal cache directory. It does the same for the external one
 * when that directory is set. It then hands off to CacheClearedRunnable on the UI thread.
 */
package com.belvivia.lision.activity;

import java.io.File;

import com.image.loader.ImageLoaderHelper;

class ClearCacheRunnable implements Runnable {

    final ClearCacheClickListener outer;

    ClearCacheRunnable(ClearCacheClickListener outer) {

        this.outer = outer;
    }

    @Override
    public void run() {
        if (!outer.activity.wasDestroyed()) {
            ImageLoaderHelper.clearDiskCache(outer.activity);
            for (final File file : outer.cacheDir.listFiles()) {
                HomeActivity.deleteRecursively(file);
            }
            // The external directory may be null, and in that case only the internal one is
            // emptied.
            if (outer.externalCacheDir != null) {
                for (final File file : outer.externalCacheDir.listFiles()) {
                    HomeActivity.deleteRecursively(file);
                }
            }
            outer.activity.runOnUiThread(new CacheClearedRunnable(this));
        }

    }
}
