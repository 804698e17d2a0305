/*
 * Binds the web screen's views after the base activity's bindings. The right header image is bound
 * as a field and given the dismiss listener, the web view and progress bar are bound as fields
 * only, and the back header image only gets a listener. Both clickable views are stored on the
 * holder that createHolder supplies.
 */
package com.belvivia.lision.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belvivia.lision.R;

public class TargetActivity$$ViewBinder<T extends com.belvivia.lision.activity.TargetActivity> extends com.belvivia.lision.base.BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    TargetActivityUnbinder<T> viewHolder = (TargetActivityUnbinder<T>) super.bind(finder, target, source);
    View view;
    // Its description names both the field and onDismiss, so this one view is bound and given a
    // listener.
    view = finder.findRequiredView(source, R.id.iv_head_right, "field 'iv_headRight' and method 'onDismiss'");
    target.iv_headRight = finder.castView(view, R.id.iv_head_right, "field 'iv_headRight'");
    viewHolder.dismissView = view;
    view.setOnClickListener(new TargetDismissClickListener(this, target));
    view = finder.castView(finder.findRequiredView(source, R.id.vewv_ac_target_webview, "field 'webView'"), R.id.vewv_ac_target_webview, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.pb_ac_target_progressBar, "field 'progressBar'"), R.id.pb_ac_target_progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    // No field receives the back view; it exists here only to carry the onBack listener.
    view = finder.findRequiredView(source, R.id.iv_head_back, "method 'onBack'");
    viewHolder.backView = view;
    view.setOnClickListener(new TargetBackClickListener(this, target));
    return viewHolder;
  }

  @Override protected TargetActivityUnbinder<T> createHolder(T target) {
    return new TargetActivityUnbinder<T>(target);
  }
}
