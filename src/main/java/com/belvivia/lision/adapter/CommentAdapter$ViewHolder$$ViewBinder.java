/*
 * Fills a comment row holder's four view fields from a row view. bind looks up each required view
 * by id in the source, casts it to the field's declared type and stores it on the target, then
 * returns the Unbinder made by createUnbinder. When a view is missing, the error names the field
 * through the quoted description string.
 */
package com.belvivia.lision.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belvivia.lision.R;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter$ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CommentViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_comment_avatar, "field 'iv_commentAvatar'");
    target.iv_commentAvatar = finder.castView(view, R.id.iv_item_comment_avatar, "field 'iv_commentAvatar'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_nickname, "field 'tv_commentNickname'");
    target.tv_commentNickname = finder.castView(view, R.id.tv_item_comment_nickname, "field 'tv_commentNickname'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_content, "field 'tv_commentContent'");
    target.tv_commentContent = finder.castView(view, R.id.tv_item_comment_content, "field 'tv_commentContent'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_time, "field 'tv_commentTime'");
    target.tv_commentTime = finder.castView(view, R.id.tv_item_comment_time, "field 'tv_commentTime'");
    return unbinder;
  }

  /**
   * A subclass can override this to supply its own unbinder; the one returned here only holds the
   * target.
   */
  protected CommentViewHolderUnbinder<T> createUnbinder(T target) {
    return new CommentViewHolderUnbinder<T>(target);
  }
}
