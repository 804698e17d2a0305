/*
 * Unbinder for GuidanceActivity that binds no views of its own, so all unbinding is left to
 * BaseActivityUnbinder.
 */
package com.belvivia.lision.activity;

import com.belvivia.lision.base.BaseActivityUnbinder;

public class GuidanceActivityUnbinder<T extends GuidanceActivity>
        extends BaseActivityUnbinder<T>
{

    protected GuidanceActivityUnbinder(T t)
    {
        super(t);
    }
}
