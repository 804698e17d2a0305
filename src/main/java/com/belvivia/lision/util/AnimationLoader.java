package com.belvivia.lision.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationLoader {

    /**
     * Inflates an animation resource; a <set> resource gives an AnimationSet.
     */
    public static Animation loadAnimation(Context context, int id) {
        // Throws Resources.NotFoundException when the id names no animation resource.
        return AnimationUtils.loadAnimation(context, id);
    }
}
