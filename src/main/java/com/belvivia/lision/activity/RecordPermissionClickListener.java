package com.belvivia.lision.activity;

import android.Manifest;
import android.content.pm.PackageManager;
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
        // granted. In every other case recognition is toggled.
        if (activity.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED &&
                    ContextCompat.checkSelfPermission(activity,
                                                            Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Record audio permission is required
            ActivityCompat.requestPermissions(activity,
                                                    new String[]{Manifest.permission.RECORD_AUDIO}, HomeActivity.REQUEST_CODE_RECORD_PERMISSION);
        } else {
            activity.toggleRecognize();
        }
    }
}
