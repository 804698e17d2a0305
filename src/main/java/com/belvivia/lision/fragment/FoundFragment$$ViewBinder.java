/*
 * Binds FoundFragment's pull-to-refresh list by looking up the required view lv_fg_found in the
 * source and casting it. It returns an unbinder that only drops the target reference.
 */
package com.belvivia.lision.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvivia.lision.R;

public class FoundFragment$$ViewBinder<T extends com.belvivia.lision.fragment.FoundFragment> implements butterknife.internal.ViewBinder<T> {
    @Override 
    public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        FoundFragmentUnbinder<T> unbinder = createUnbinder(target);
        // The quoted field name is used in the error raised when the view is missing or has
        // another type.
        target.lv_found = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_fg_found, "field 'lv_found'"),
                R.id.lv_fg_found, "field 'lv_found'");
        return unbinder;
    }

    protected FoundFragmentUnbinder<T> createUnbinder(T target) {
        return new FoundFragmentUnbinder<T>(target);
    }
}
