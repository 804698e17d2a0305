/*
 * Debounced click handler for the sex row in the user center. ButterKnife's base class filters
 * rapid repeat taps, and doClick calls setSex.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserSexClickListener extends DebouncingOnClickListener {
    final UserCenterActivity$$ViewBinder binder;
    final UserCenterActivity activity;

    UserSexClickListener(UserCenterActivity$$ViewBinder binder, UserCenterActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.setSex();
    }
}
