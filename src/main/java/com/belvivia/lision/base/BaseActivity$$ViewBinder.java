/*
 * Binds a BaseActivity's shared header views from its content. Each lookup is optional, so a
 * layout without a header leaves those fields null instead of failing. When the back view exists,
 * it gets a listener that calls onBack, and the returned unbinder keeps that view so unbind can
 * detach the listener.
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

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        BaseActivityUnbinder<T> unbinder = createHolder(target);
        target.ll_status_bar = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_status_bar, null), R.id.ll_status_bar, "field 'll_status_bar'");
        target.ll_head = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_head, null), R.id.ll_head, "field 'll_head'");
        target.tv_title = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_title, null), R.id.tv_title, "field 'tv_title'");
        // The back view is looked up separately because, beyond filling the field, it needs the
        // listener and must be recorded in the unbinder.
        View view;
        view = (View) finder.findOptionalView(source, R.id.iv_head_back, null);
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_head_back, "field 'iv_back'");
        if (view != null) {
            unbinder.backView = view;
            view.setOnClickListener(new BackClickListener(this, target));
        }
        return unbinder;
    }

    protected BaseActivityUnbinder<T> createHolder(T target) {
        return new BaseActivityUnbinder<>(target);
    }
}
