/*
 * Keeps the bound found-row holder and only clears that reference on unbind.
 */
package com.belvivia.lision.adapter;

import butterknife.Unbinder;

public class FoundViewHolderUnbinder<T extends FoundAdapter$ViewHolder> implements Unbinder {
  private T target;

  protected FoundViewHolderUnbinder(T target) {
    this.target = target;
  }

  @Override
  public void unbind() {
    target = null;
  }
}
