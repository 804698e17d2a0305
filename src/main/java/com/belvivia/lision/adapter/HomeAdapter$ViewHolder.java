/*
 * Caches one home row's views: description, recognition and like counts and a background title,
 * plus the picture, name, new-item badge, time and the SwipeView wrapping the row. HomeAdapter
 * sets the swipe listeners once, when it creates the holder. It calls reset on the SwipeView
 * whenever the holder is reused for another position.
 */
package com.belvivia.lision.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvivia.lision.R;
import com.belvivia.lision.view.SwipeView;

class HomeAdapter$ViewHolder {
  final HomeAdapter adapter;

  @BindView(R.id.tv_item_home_background_description)
  TextView tv_description;

  @BindView(R.id.tv_item_home_background_recognize_num)
  TextView tv_recognizeNum;

  @BindView(R.id.tv_item_home_background_like_num)
  TextView tv_likeNum;

  @BindView(R.id.iv_item_home_foreground_picture)
  ImageView iv_picture;

  @BindView(R.id.tv_item_home_foreground_name)
  TextView tv_name;

  @BindView(R.id.ll_item_home_foreground_new_add)
  LinearLayout ll_add;

  @BindView(R.id.tv_item_home_foreground_new_add)
  TextView tv_add;

  @BindView(R.id.tv_item_home_foreground_time)
  TextView tv_time;

  @BindView(R.id.sv_item_home)
  SwipeView swipeView;

  @BindView(R.id.tv_item_home_background_title)
  TextView tv_backgroundName;

  HomeAdapter$ViewHolder(HomeAdapter adapter, View view) {
    this.adapter = adapter;
    ButterKnife.bind(this, view);
  }
}
