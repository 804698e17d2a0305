/*
 * Fills the ten view fields of a home row holder. bind looks up each required view by id in the
 * source, casts it to the field's declared type and assigns it on the target, then returns the
 * unbinder made by createUnbinder. A missing view makes the lookup fail with the quoted field name
 * in the message, so every id here must exist in the row layout.
 */
package com.belvivia.lision.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belvivia.lision.R;

public class HomeAdapter$ViewHolder$$ViewBinder<T extends HomeAdapter$ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    HomeViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_home_background_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_item_home_background_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.tv_item_home_background_recognize_num, "field 'tv_recognizeNum'");
    target.tv_recognizeNum = finder.castView(view, R.id.tv_item_home_background_recognize_num, "field 'tv_recognizeNum'");
    view = finder.findRequiredView(source, R.id.tv_item_home_background_like_num, "field 'tv_likeNum'");
    target.tv_likeNum = finder.castView(view, R.id.tv_item_home_background_like_num, "field 'tv_likeNum'");
    view = finder.findRequiredView(source, R.id.iv_item_home_foreground_picture, "field 'iv_picture'");
    target.iv_picture = finder.castView(view, R.id.iv_item_home_foreground_picture, "field 'iv_picture'");
    view = finder.findRequiredView(source, R.id.tv_item_home_foreground_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_item_home_foreground_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.ll_item_home_foreground_new_add, "field 'll_add'");
    target.ll_add = finder.castView(view, R.id.ll_item_home_foreground_new_add, "field 'll_add'");
    view = finder.findRequiredView(source, R.id.tv_item_home_foreground_new_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_item_home_foreground_new_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.tv_item_home_foreground_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_item_home_foreground_time, "field 'tv_time'");
    // This cast yields the SwipeView on which HomeAdapter later sets the swipe and click listeners
    // and calls reset.
    view = finder.findRequiredView(source, R.id.sv_item_home, "field 'swipeView'");
    target.swipeView = finder.castView(view, R.id.sv_item_home, "field 'swipeView'");
    // Looked up after the swipe view; the order only decides which missing view gets reported
    // first.
    view = finder.findRequiredView(source, R.id.tv_item_home_background_title, "field 'tv_backgroundName'");
    target.tv_backgroundName = finder.castView(view, R.id.tv_item_home_background_title, "field 'tv_backgroundName'");
    return unbinder;
  }

  /**
   * A subclass can override this hook; the unbinder it returns only holds the target.
   */
  protected HomeViewHolderUnbinder<T> createUnbinder(T target) {
    return new HomeViewHolderUnbinder<T>(target);
  }
}
