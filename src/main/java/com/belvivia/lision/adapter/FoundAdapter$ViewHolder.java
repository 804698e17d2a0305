/*
 * Caches the views of one found-result row: icon, name, view count, share, platform label,
 * introduction, clickable container and an active marker. FoundAdapter stores it as the row's tag
 * and reuses it when the row is recycled. The holder itself keeps no item data.
 */
package com.belvivia.lision.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvivia.lision.R;

class FoundAdapter$ViewHolder {
  final FoundAdapter adapter;

  @BindView(R.id.iv_item_result_found)
  ImageView iv_image;

  @BindView(R.id.tv_item_result_found_name)
  TextView tv_name;

  @BindView(R.id.tv_item_result_found_browse_number)
  TextView tv_browseNum;

  @BindView(R.id.tv_item_result_found_share)
  TextView tv_share;

  @BindView(R.id.tv_item_result_found_platform)
  TextView tv_platform;

  @BindView(R.id.tv_item_result_found_introduction)
  TextView tv_introduction;

  @BindView(R.id.ll_item_result_found_container)
  LinearLayout ll_container;

  @BindView(R.id.iv_item_result_active)
  ImageView iv_active;

  FoundAdapter$ViewHolder(FoundAdapter adapter, View view) {
    this.adapter = adapter;
    ButterKnife.bind(this, view);
  }
}
