/*
 * Unbinder for the splash screen. It binds no views of its own and leaves all unbinding to the
 * base class.
 */
package com.belvivia.lision.activity;

import com.belvivia.lision.base.BaseActivityUnbinder;

public class SplashActivityUnbinder<T extends SplashActivity> extends BaseActivityUnbinder<T> {
    protected SplashActivityUnbinder(T activity) {
        super(activity);
    }
}
