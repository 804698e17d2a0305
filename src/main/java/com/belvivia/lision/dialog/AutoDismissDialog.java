package com.belvivia.lision.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvivia.lision.R;
import com.belvivia.lision.base.BaseActivity;
import com.belvivia.lision.base.BaseFragmentActivity;

/**
 * Shows a message that closes itself one second after show(); a single shared instance is reused
 * while one is open.
 */
public class AutoDismissDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    private String message;

    private boolean finishOnDismiss;

    private Activity activity;

    private CountDownTimer timer;

    private static AutoDismissDialog current;

    /**
     * Calls on a closed activity are dropped so no window is added to a finished activity.
     */
    public static void showMessage(Context context, String message) {
        if (context instanceof BaseActivity && ((BaseActivity) context).wasDestroyed()) {
            return;
        }
        if (context instanceof BaseFragmentActivity && ((BaseFragmentActivity) context).wasDestroyed()) {
            return;
        }
        // A new dialog is built only when none is open for this context, so a second call while one
        // shows replaces its text on the same instance.
        if (current == null || ((ContextWrapper) current.getContext()).getBaseContext() != context) {
            current = new AutoDismissDialog(context);
        }
        current.setMessage(message);
        current.show();
    }

    public AutoDismissDialog(Context context) {
        super(context, R.style.UndimmedTheme);
    }

    public AutoDismissDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public void dismiss() {
        // Clearing the shared instance here makes the next showMessage build a fresh dialog for
        // its own context; a former dialog closing leaves a newer one in place.
        super.dismiss();
        if (current == this) {
            current = null;
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auto);
        ((TextView) findViewById(R.id.dialog_auto_content)).setText(message);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // The dismiss listener is attached only if both flags are set; with either missing,
        // closing the dialog leaves the activity running.
        if (finishOnDismiss && activity != null) {
            setOnDismissListener(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    @Override
    public void show() {
        super.show();
        ((TextView) findViewById(R.id.dialog_auto_content)).setText(message);
        // Every show restarts the one-second timer, so the dialog closes one second after the last
        // show.
        if (timer != null) {
            timer.cancel();
        }
        timer = new AutoDismissTimer(this, 1000, 1000).start();
    }
}
