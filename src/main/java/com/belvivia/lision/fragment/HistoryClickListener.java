/*
 * Forwards clicks on the history icon to the fragment's historyMessage; the debouncing base class
 * drops rapid repeated clicks.
 */
package com.belvivia.lision.fragment;

import android.view.View;

class HistoryClickListener extends butterknife.internal.DebouncingOnClickListener {
    final InteractFragment$$ViewBinder binder;

    final InteractFragment fragment;

    HistoryClickListener(InteractFragment$$ViewBinder binder, InteractFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override 
    public void doClick(View view) {
        this.fragment.historyMessage();
    }
}
