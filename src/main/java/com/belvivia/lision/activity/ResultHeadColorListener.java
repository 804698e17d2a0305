/*
 * Receives a color from the image loader and applies it twice: as the activity's header color and
 * as the image frame's background.
 */
package com.belvivia.lision.activity;

import com.image.loader.ColorListener;

class ResultHeadColorListener implements ColorListener {
    final ResultActivity activity;

    ResultHeadColorListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColor(int color) {
        this.activity.setHeadColor(color);
        this.activity.fl_image.setBackgroundColor(color);
    }
}
