package com.belvivia.lision.activity;

import com.belvivia.lision.base.BaseActivityUnbinder;

/**
 * Unbinder for GuidanceActivity that binds no views of its own.
 */
public class GuidanceViews<T extends GuidanceActivity>
        extends BaseActivityUnbinder<T>
{

    protected GuidanceViews(T t)
    {
        super(t);
    }
}
