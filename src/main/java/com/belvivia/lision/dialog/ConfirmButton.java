/*
 * Holds one button's label and click listener until the confirm dialog builds its views.
 */
package com.belvivia.lision.dialog;

import android.view.View;

class ConfirmButton {
    public String text;
    public View.OnClickListener listener;

    final ConfirmDialog dialog;

    ConfirmButton(ConfirmDialog dialog) {
        this.dialog = dialog;
    }
}
