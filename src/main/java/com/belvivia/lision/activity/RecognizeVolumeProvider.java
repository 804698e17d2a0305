package com.belvivia.lision.activity;

import com.belvivia.lision.view.SizeProvider;

class RecognizeVolumeProvider implements SizeProvider {

    final HomeActivity activity;

    RecognizeVolumeProvider(HomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public int getSize() {
        // Volume is scaled by 100 and truncated. Example: 0.427 becomes 42.
        return (int) (activity.recognizer.getVolume() * 100);
    }
}
