package com.belvivia.lision.activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class RecordPermissionClickListener implements View.OnClickListener {

    final HomeActivity activity;

    RecordPermissionClickListener(HomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The permission is requested only when the panel is collapsed and RECORD_AUDIO is not
        // granted (0 means granted). In every other case recognition is toggled.
        if (activity.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED &&
                    ContextCompat.checkSelfPermission(activity,
                                                            "android.permission.RECORD_AUDIO") != 0) {
            // Record audio permission is required
            ActivityCompat.requestPermissions(activity,
                                                    new String[]{"android.permission.RECORD_AUDIO"}, 1);
        } else {
            activity.toggleRecognize();
        }
    }
}
