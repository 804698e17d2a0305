/*
 * Shows a message with a single button that dismisses the dialog directly, with no exit animation.
 * The layout and listener are set up in the constructor, so setMessage can be called before show.
 */
package com.belvivia.lision.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvivia.lision.R;

public class ScrollDialog extends Dialog implements View.OnClickListener {

    private TextView messageView;
    private TextView buttonView;

    public ScrollDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_scroll);
        messageView = (TextView) findViewById(R.id.tv_dialog_scroll_message);
        buttonView = (TextView) findViewById(R.id.tv_dialog_scroll_button);
        buttonView.setOnClickListener(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    }

    /**
     * Writes straight to the view, so it can be called before or after show.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        // Only the layout's button dismisses; clicks from any other view routed here are ignored.
        switch (v.getId()) {
            case R.id.tv_dialog_scroll_button:
                dismiss();
                break;
            default:
                break;
        }
    }
}
