/*
 * Unbinder for InteractFragment. Its unbind detaches the click listeners from the stored history
 * and send views, then drops those views and the target.
 */
package com.belvivia.lision.fragment;

import android.view.View;

import butterknife.Unbinder;

public class InteractFragmentUnbinder<T extends com.belvivia.lision.fragment.InteractFragment> implements Unbinder {
    private T target;

    View historyView;

    View sendView;

    protected InteractFragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        historyView.setOnClickListener(null);
        historyView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        target = null;
    }
}
