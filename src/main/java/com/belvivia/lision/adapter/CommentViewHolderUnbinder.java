/*
 * Keeps the bound comment holder and drops that reference when unbind is called; nothing else is
 * released.
 */
package com.belvivia.lision.adapter;

import butterknife.Unbinder;

public class CommentViewHolderUnbinder<T extends CommentAdapter$ViewHolder> implements Unbinder {
  private T target;

  protected CommentViewHolderUnbinder(T target) {
    this.target = target;
  }

  @Override
  public void unbind() {
    target = null;
  }
}
