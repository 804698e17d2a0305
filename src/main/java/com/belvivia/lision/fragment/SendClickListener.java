/*
 * Forwards clicks on the send button to the fragment's sendMessage; the debouncing base class
 * drops rapid repeated clicks.
 */
package com.belvivia.lision.fragment;

import android.view.View;

class SendClickListener extends butterknife.internal.DebouncingOnClickListener {
    final InteractFragment$$ViewBinder binder;

    final InteractFragment fragment;

    SendClickListener(InteractFragment$$ViewBinder binder, InteractFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override 
    public void doClick(View view) {
        this.fragment.sendMessage();
    }
}
