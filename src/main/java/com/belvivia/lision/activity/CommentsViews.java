package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.base.BaseActivityUnbinder;

/**
 * Unbinder for CommentsActivity that holds three bound views for later release.
 */
public class CommentsViews<T extends CommentsActivity>
        extends BaseActivityUnbinder<T>
{

    View views1;
    View views2;
    View views3;


    protected CommentsViews(T activity)
    {
        super(activity);
    }
}
