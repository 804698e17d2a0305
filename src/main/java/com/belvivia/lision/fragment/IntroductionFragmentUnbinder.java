/*
 * Unbinder for IntroductionFragment whose unbind only clears its target reference; the bound view
 * fields are not reset.
 */
package com.belvivia.lision.fragment;

import butterknife.Unbinder;

public class IntroductionFragmentUnbinder<T extends com.belvivia.lision.fragment.IntroductionFragment> implements Unbinder {
    private T target;

    protected IntroductionFragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        target = null;
    }
}
