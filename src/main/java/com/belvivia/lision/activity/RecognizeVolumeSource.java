/*
 * Gives the home activity's recognizer volume multiplied by 100 and cast to int, reading the
 * recognizer again on every call.
 */
package com.belvivia.lision.activity;

import com.belvivia.lision.view.VolumeSource;

class RecognizeVolumeSource implements VolumeSource {

    final HomeActivity activity;

    RecognizeVolumeSource(HomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public int getVolume() {
        return (int) (activity.recognizer.getVolume() * 100);
    }
}
