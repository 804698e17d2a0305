/*
 * Debounced click handler for the avatar row in the user center. ButterKnife's base class filters
 * rapid repeat taps, and doClick starts the activity's setAvatar flow.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserAvatarClickListener extends DebouncingOnClickListener {
    final UserCenterActivity$$ViewBinder binder;
    final UserCenterActivity activity;

    UserAvatarClickListener(UserCenterActivity$$ViewBinder binder, UserCenterActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.setAvatar();
    }
}
