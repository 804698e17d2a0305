/*
 * Sets the title once the animation it listens to ends. At that point the activity title becomes
 * its name, and the text view fades in from transparent over 350 ms.
 */
package com.belvivia.lision.activity;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

class TitleFadeInListener implements Animation.AnimationListener {
    final ResultActivity activity;
    final TextView view;

    TitleFadeInListener(ResultActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.setTitle(this.activity.name);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(350L);
        // fillAfter keeps the view fully opaque after the fade-in finishes.
        fadeIn.setFillAfter(true);
        this.view.startAnimation(fadeIn);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
