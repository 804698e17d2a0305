/*
 * UI-thread step that writes the size text computed by CacheSizeThread into the drawer's cache
 * label, and skips an empty text.
 */
package com.belvivia.lision.activity;

import com.belvivia.lision.util.StringUtil;

class CacheTextRunnable implements Runnable {

    final CacheSizeThread outer;
    final String text;

    CacheTextRunnable(CacheSizeThread outer, String text) {

        this.outer = outer;
        this.text = text;
    }

    @Override
    public void run() {
        if (!StringUtil.isEmpty(text)) {
            outer.outer.activity.tv_drawerCache.setText(text);
        }
    }

}
