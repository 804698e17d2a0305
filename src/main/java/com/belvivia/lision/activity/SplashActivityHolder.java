package com.belvivia.lision.activity;

import com.belvivia.lision.base.BaseActivityUnbinder;

/**
 * Unbinder for the splash activity; it binds no views of its own.
 */
public class SplashActivityHolder<T extends SplashActivity> extends BaseActivityUnbinder<T> {
    protected SplashActivityHolder(T activity) {
        super(activity);
    }
}
