/*
 * Turns a tap on the like view into a call to CommentsActivity.onLike, passing the tapped view;
 * the DebouncingOnClickListener base collapses rapid repeat taps into one call.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LikeClickListener
        extends DebouncingOnClickListener
{
    final CommentsActivity$$ViewBinder binder;
    final CommentsActivity activity;

    LikeClickListener(CommentsActivity$$ViewBinder binder, CommentsActivity activity)
    {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        activity.onLike(view);
    }
}
