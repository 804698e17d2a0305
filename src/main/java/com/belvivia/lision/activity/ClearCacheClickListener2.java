package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that forwards a debounced tap to HomeActivity.clearCache.
 */
class ClearCacheClickListener2
        extends DebouncingOnClickListener
{
    final HomeActivity$$ViewBinder binder;
    final HomeActivity activity;

    ClearCacheClickListener2(HomeActivity$$ViewBinder binder, HomeActivity activity)
    {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        activity.clearCache();
    }
}
