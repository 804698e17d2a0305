/*
 * Click handler that empties the reset screen's email field in one tap.
 */
package com.belvivia.lision.activity;

import android.view.View;

class ResetEmailClearListener implements View.OnClickListener {
    final ResetActivity activity;

    ResetEmailClearListener(ResetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.et_email.setText("");
    }
}
