/*
 * Finishes a confirm dialog's exit animation by hiding its container and then posting the dismiss
 * to the container's queue, instead of dismissing inside the animation callback.
 */
package com.belvivia.lision.dialog;

import android.view.View;
import android.view.animation.Animation;

class ConfirmAnimationListener implements Animation.AnimationListener {

    final ConfirmDialog dialog;

    ConfirmAnimationListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.container.setVisibility(View.GONE);
        // The posted task runs after this callback returns, so dismiss comes after the container
        // is gone.
        dialog.container.post(new ConfirmDismissRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
