package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.base.BaseActivityUnbinder;

/**
 * Unbinder for CommentsActivity that holds three bound views for later release.
 */
public class CommentsActivityUnbinder<T extends CommentsActivity>
        extends BaseActivityUnbinder<T>
{

    View views1;
    View views2;
    View views3;


    protected CommentsActivityUnbinder(T activity)
    {
        super(activity);
    }

    @Override
    public void unbind()
    {
        views1.setOnClickListener(null);
        views1 = null;
        views2.setOnClickListener(null);
        views2 = null;
        views3.setOnClickListener(null);
        views3 = null;
        super.unbind();
    }
}
