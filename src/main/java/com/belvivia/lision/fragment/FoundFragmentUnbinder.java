/*
 * Unbinder for FoundFragment whose unbind only clears its target reference and leaves the bound
 * list field untouched.
 */
package com.belvivia.lision.fragment;

import butterknife.Unbinder;

public class FoundFragmentUnbinder<T extends com.belvivia.lision.fragment.FoundFragment> implements Unbinder {
    private T target;

    protected FoundFragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        target = null;
    }
}
