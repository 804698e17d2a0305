/*
 * Sits on a BaseActivity's header back view and forwards each click to the activity's onBack; the
 * debouncing base class drops rapid repeat clicks.
 */
package com.belvivia.lision.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final BaseActivity$$ViewBinder binder;
  final BaseActivity activity;

  BackClickListener(final BaseActivity$$ViewBinder binder, final BaseActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }
  @Override
  public void doClick(View view) {
    activity.onBack();
  }
}
