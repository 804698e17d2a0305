package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.base.BaseActivityUnbinder;

/**
 * Holds the six bound click target views so the unbinder can release them.
 */
public class UserCenterActivityViews<T extends UserCenterActivity> extends BaseActivityUnbinder<T> {
    View view1;
    View view2;
    View view3;
    View view4;
    View view5;
    View view6;

    protected UserCenterActivityViews(T activity) {
        super(activity);
    }
}
