/*
 * Turns a tap on the new-comment hint into a call to CommentsActivity.onNewComment with the tapped
 * view; the DebouncingOnClickListener base collapses rapid repeat taps into one call.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewCommentClickListener
        extends DebouncingOnClickListener
{
    final CommentsActivity$$ViewBinder binder;
    final CommentsActivity activity;

    NewCommentClickListener(CommentsActivity$$ViewBinder binder, CommentsActivity activity)
    {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        activity.onNewComment(view);
    }
}
