/*
 * Reacts to the bottom sliding panel. While the panel slides, the rearrange icon switches between
 * its collapsed image with no padding and an 18 dp padded down arrow. The left padding records
 * which image is set, so each switch happens once per crossing of 0.2. panelSliding is cleared
 * once the panel settles collapsed or expanded.
 */
package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.R;
import com.belvivia.lision.util.ScreenUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {

    final HomeActivity activity;

    SlidingPanelListener(HomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // At exactly 0.2 neither branch runs. For example, 0.1 with padding set restores the plain
        // icon, and 0.3 with zero padding applies the arrow.
        if (slideOffset < 0.2f && activity.iv_rearrange.getPaddingLeft() != 0) {
            activity.iv_rearrange.setPadding(0, 0, 0, 0);
            activity.iv_rearrange.setImageResource(R.drawable.icon_home_bottom_rearrange);
        } else if (slideOffset > 0.2 && activity.iv_rearrange.getPaddingLeft() == 0) {
            final int padding = ScreenUtil.dp2px(activity, 18);
            activity.iv_rearrange.setPadding(padding, padding, padding, padding);
            activity.iv_rearrange.setImageResource(R.drawable.icon_recognize_down);
        }
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
            SlidingUpPanelLayout.PanelState newState) {
        // Intermediate states such as dragging leave panelSliding as it is.
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED
                || newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            activity.panelSliding = false;
        }
    }

}
