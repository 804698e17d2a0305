/*
 * Restores the activity background to full opacity, 1.0, whenever the popup window is dismissed.
 */
package com.belvivia.lision.activity;

import android.widget.PopupWindow;

class UserCenterDismissListener implements PopupWindow.OnDismissListener {
    final UserCenterActivity activity;

    UserCenterDismissListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        this.activity.setBackgroundAlpha(1.0F);
    }
}
