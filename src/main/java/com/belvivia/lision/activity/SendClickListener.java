/*
 * Turns a tap on the send button into a call to CommentsActivity.sendMessage; the
 * DebouncingOnClickListener base collapses rapid repeat taps into one call.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendClickListener
        extends DebouncingOnClickListener
{
    final CommentsActivity$$ViewBinder binder;
    final CommentsActivity activity;

    SendClickListener(CommentsActivity$$ViewBinder binder, CommentsActivity activity)
    {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * The button is clickable only while the input has text, so this runs only with something to
     * send.
     */
    @Override
    public void doClick(View view)
    {
        activity.sendMessage();
    }
}
