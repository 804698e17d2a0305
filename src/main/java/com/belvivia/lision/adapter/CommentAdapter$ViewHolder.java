/*
 * Holds the avatar, nickname, content and time views of one comment row, so CommentAdapter can
 * refill them on reuse without searching the layout again; the constructor binds the annotated
 * fields to the given row view.
 */
package com.belvivia.lision.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvivia.lision.R;

class CommentAdapter$ViewHolder {
  final CommentAdapter adapter;

  @BindView(R.id.iv_item_comment_avatar)
  ImageView iv_commentAvatar;

  @BindView(R.id.tv_item_comment_nickname)
  TextView tv_commentNickname;

  @BindView(R.id.tv_item_comment_content)
  TextView tv_commentContent;

  @BindView(R.id.tv_item_comment_time)
  TextView tv_commentTime;

  CommentAdapter$ViewHolder(CommentAdapter adapter, View view) {
    this.adapter = adapter;
    ButterKnife.bind(this, view);
  }
}
