/*
 * Binds a BaseFragmentActivity's header views from its content, each one optional, so a layout
 * without a header leaves the fields null. When the back view is present it receives a listener
 * that calls onBack, and the unbinder keeps that view so unbind can remove the listener again.
 */
package com.belvivia.lision.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belvivia.lision.R;

public class BaseFragmentActivity$$ViewBinder<T extends BaseFragmentActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        BaseFragmentActivityUnbinder<T> unbinder = createHolder(target);
        target.ll_status_bar = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_status_bar, null), R.id.ll_status_bar, "field 'll_status_bar'");
        target.ll_head = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_head, null), R.id.ll_head, "field 'll_head'");
        target.tv_title = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_title, null), R.id.tv_title, "field 'tv_title'");
        View view;
        view = (View) finder.findOptionalView(source, R.id.iv_head_back, null);
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_head_back, "field 'iv_back'");
        // Only a found back view is recorded and wired; with no back view the unbinder's backView
        // stays null and unbind skips it.
        if (view != null) {
            unbinder.backView = view;
            view.setOnClickListener(new FragmentActivityBackClickListener(this, target));
        }
        return unbinder;
    }

    protected BaseFragmentActivityUnbinder<T> createHolder(T target) {
        return new BaseFragmentActivityUnbinder<>(target);
    }
}
