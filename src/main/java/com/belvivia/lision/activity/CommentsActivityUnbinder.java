/*
 * Releases the click listeners that were set on the like, send and new-comment views of
 * CommentsActivity, then leaves the rest of unbinding to BaseActivityUnbinder.
 */
package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.base.BaseActivityUnbinder;

public class CommentsActivityUnbinder<T extends CommentsActivity>
        extends BaseActivityUnbinder<T>
{

    View likeView;
    View sendView;
    View newCommentView;


    protected CommentsActivityUnbinder(T activity)
    {
        super(activity);
    }

    /**
     * Each view field must be set before unbind runs, since each is dereferenced without a check;
     * nulling the fields drops the references to the views.
     */
    @Override
    public void unbind()
    {
        likeView.setOnClickListener(null);
        likeView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        newCommentView.setOnClickListener(null);
        newCommentView = null;
        super.unbind();
    }
}
