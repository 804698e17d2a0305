/*
 * Sits on a BaseFragmentActivity's back view; each click that passes the debouncing base class
 * calls the activity's onBack, which finishes it unless a subclass overrides it.
 */
package com.belvivia.lision.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FragmentActivityBackClickListener extends DebouncingOnClickListener {
  final BaseFragmentActivity$$ViewBinder binder;
  final BaseFragmentActivity activity;

  FragmentActivityBackClickListener(final BaseFragmentActivity$$ViewBinder binder, final BaseFragmentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }
  @Override
  public void doClick(View view) {
    activity.onBack();
  }
}
