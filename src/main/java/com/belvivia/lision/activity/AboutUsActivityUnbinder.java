/*
 * Holder for AboutUsActivity view bindings; it adds nothing to the BaseActivityUnbinder it
 * extends.
 */
package com.belvivia.lision.activity;

import com.belvivia.lision.base.BaseActivityUnbinder;

public class AboutUsActivityUnbinder<T extends AboutUsActivity> extends BaseActivityUnbinder<T> {
  protected AboutUsActivityUnbinder(T target) {
    super(target);
  }
}
