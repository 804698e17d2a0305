package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.base.BaseActivityUnbinder;

/**
 * Unbinder for HomeActivity that holds six bound views for later release.
 */
public class HomeViews<T extends HomeActivity>
        extends BaseActivityUnbinder<T>
{

    View views1;
    View views2;
    View views3;
    View views4;
    View views5;
    View views6;


    protected HomeViews(T activity)
    {
        super(activity);
    }
}
