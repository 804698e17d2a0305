/*
 * Keeps the bound home-row holder and only clears that reference on unbind.
 */
package com.belvivia.lision.adapter;

import butterknife.Unbinder;

public class HomeViewHolderUnbinder<T extends HomeAdapter$ViewHolder> implements Unbinder {
  private T target;

  protected HomeViewHolderUnbinder(T target) {
    this.target = target;
  }

  @Override
  public void unbind() {
    target = null;
  }
}
