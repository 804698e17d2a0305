/*
 * Turns a tap on the drawer's clear-cache view into a call to HomeActivity.clearCache; the
 * DebouncingOnClickListener base collapses rapid repeat taps into one call.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DrawerClearCacheClickListener
        extends DebouncingOnClickListener
{
    final HomeActivity$$ViewBinder binder;
    final HomeActivity activity;

    DrawerClearCacheClickListener(HomeActivity$$ViewBinder binder, HomeActivity activity)
    {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Only forwards the tap, so any confirmation or cleanup belongs to clearCache.
     */
    @Override
    public void doClick(View view)
    {
        activity.clearCache();
    }
}
