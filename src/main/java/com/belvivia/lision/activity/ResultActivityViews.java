package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.base.BaseFragmentUnbinder;

/**
 * Holds the four bound click target views so the unbinder can release them.
 */
public class ResultActivityViews<T extends ResultActivity> extends BaseFragmentUnbinder<T> {
    View view1;
    View view2;
    View view3;
    View view4;

    protected ResultActivityViews(T activity) {
        super(activity);
    }
}
