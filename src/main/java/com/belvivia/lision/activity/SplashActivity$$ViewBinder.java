/*
 * Binds the splash screen's single image view after the base activity's bindings, adding it to the
 * holder that the base binder returns and that createHolder supplies.
 */
package com.belvivia.lision.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belvivia.lision.R;

public class SplashActivity$$ViewBinder<T extends com.belvivia.lision.activity.SplashActivity> extends com.belvivia.lision.base.BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    SplashActivityUnbinder<T> viewHolder = (SplashActivityUnbinder<T>) super.bind(finder, target, source);
    View view;
    // The binding fails at once if the layout has no view with this id.
    view = finder.castView(finder.findRequiredView(source, R.id.iv_ac_splash, "field 'iv_splash'"), R.id.iv_ac_splash, "field 'iv_splash'");
    target.iv_splash = (ImageView) view;
    return viewHolder;
  }

  @Override protected SplashActivityUnbinder<T> createHolder(T target) {
    return new SplashActivityUnbinder<T>(target);
  }
}
