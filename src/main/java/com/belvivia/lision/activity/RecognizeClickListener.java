/*
 * Turns a tap on the recognize view into a call to HomeActivity.recognize; the
 * DebouncingOnClickListener base collapses rapid repeat taps into one call.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecognizeClickListener
        extends DebouncingOnClickListener
{
    final HomeActivity$$ViewBinder binder;
    final HomeActivity activity;

    RecognizeClickListener(HomeActivity$$ViewBinder binder, HomeActivity activity)
    {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Only forwards the tap, so starting recognition is handled in recognize.
     */
    @Override
    public void doClick(View view)
    {
        activity.recognize();
    }
}
