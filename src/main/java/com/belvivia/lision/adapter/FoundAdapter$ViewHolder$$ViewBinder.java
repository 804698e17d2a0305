/*
 * Fills the eight view fields of a found-result row holder. bind looks up each required view by id
 * in the source, casts it to the field's declared type and assigns it to the target in a fixed
 * order, then returns the unbinder from createUnbinder. A missing id makes the lookup fail, and
 * the quoted field name appears in that error, so every id here must exist in the row layout.
 */
package com.belvivia.lision.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belvivia.lision.R;

public class FoundAdapter$ViewHolder$$ViewBinder<T extends FoundAdapter$ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FoundViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_result_found, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_item_result_found, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_item_result_found_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_item_result_found_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_item_result_found_browse_number, "field 'tv_browseNum'");
    target.tv_browseNum = finder.castView(view, R.id.tv_item_result_found_browse_number, "field 'tv_browseNum'");
    view = finder.findRequiredView(source, R.id.tv_item_result_found_share, "field 'tv_share'");
    target.tv_share = finder.castView(view, R.id.tv_item_result_found_share, "field 'tv_share'");
    view = finder.findRequiredView(source, R.id.tv_item_result_found_platform, "field 'tv_platform'");
    target.tv_platform = finder.castView(view, R.id.tv_item_result_found_platform, "field 'tv_platform'");
    view = finder.findRequiredView(source, R.id.tv_item_result_found_introduction, "field 'tv_introduction'");
    target.tv_introduction = finder.castView(view, R.id.tv_item_result_found_introduction, "field 'tv_introduction'");
    // The container is bound because FoundAdapter attaches each row's click listener to it rather
    // than to the whole row view.
    view = finder.findRequiredView(source, R.id.ll_item_result_found_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_item_result_found_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.iv_item_result_active, "field 'iv_active'");
    target.iv_active = finder.castView(view, R.id.iv_item_result_active, "field 'iv_active'");
    return unbinder;
  }

  /**
   * A subclass can override this hook; the unbinder it returns only keeps a reference to the
   * target.
   */
  protected FoundViewHolderUnbinder<T> createUnbinder(T target) {
    return new FoundViewHolderUnbinder<T>(target);
  }
}
