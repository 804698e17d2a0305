/*
 * Binds the result screen's views to the matching fields of a ResultActivity and wires four
 * clickable areas to their click listeners. It runs the base activity binder first and adds to the
 * holder that call returns. Plain views are located by id and cast straight into fields. Each
 * clickable area is also stored on the holder and given a listener built from this binder and the
 * target. The description strings passed with each id name the field, and for clickable areas the
 * handler method, that the binding serves.
 */
package com.belvivia.lision.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belvivia.lision.R;
import com.belvivia.lision.view.ResultView;

public class ResultActivity$$ViewBinder<T extends com.belvivia.lision.activity.ResultActivity> extends com.belvivia.lision.base.BaseFragmentActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast assumes the base binder returns a ResultActivityUnbinder, the type the createHolder
    // override below builds.
    ResultActivityUnbinder<T> viewHolder = (ResultActivityUnbinder<T>) super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that error, so a renamed layout id breaks binding here and not later at
    // use.
    view = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.sv_ac_result, "field 'scrollView'"), R.id.sv_ac_result, "field 'scrollView'");
    target.scrollView = (ResultView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.ll_ac_result_result, "field 'll_head'"), R.id.ll_ac_result_result, "field 'll_head'");
    target.ll_head = (LinearLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.fl_ac_result_image, "field 'fl_image'"), R.id.fl_ac_result_image, "field 'fl_image'");
    target.fl_image = (FrameLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.iv_ac_result_image, "field 'iv_image'"), R.id.iv_ac_result_image, "field 'iv_image'");
    target.iv_image = (ImageView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.tv_ac_result_name, "field 'tv_name'"), R.id.tv_ac_result_name, "field 'tv_name'");
    target.tv_name = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.tv_ac_result_like_number, "field 'tv_likeNumber'"), R.id.tv_ac_result_like_number, "field 'tv_likeNumber'");
    target.tv_likeNumber = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.tv_ac_result_recognize_number, "field 'tv_recognizeNumber'"), R.id.tv_ac_result_recognize_number, "field 'tv_recognizeNumber'");
    target.tv_recognizeNumber = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.tv_ac_result_found, "field 'tv_found'"), R.id.tv_ac_result_found, "field 'tv_found'");
    target.tv_found = (TextView) view;
    // Clickable areas are found without a cast first, because the same raw view is also kept on
    // the holder and given a listener.
    view = finder.findRequiredView(source, R.id.ll_ac_result_found, "field 'll_found' and method 'setNavigation'");
    // castView's generic return type is inferred from the field, so ll_found receives the view as
    // a RelativeLayout here without an explicit cast.
    target.ll_found = finder.castView(view, R.id.ll_ac_result_found, "field 'll_found'");
    viewHolder.foundView = view;
    // Per the description string, a tap on this area is meant for setNavigation, the same handler
    // the interact and introduction tabs use below.
    view.setOnClickListener(new ResultFoundTabClickListener(this, target));
    view = finder.castView(finder.findRequiredView(source, R.id.tv_ac_result_interact, "field 'tv_interact'"), R.id.tv_ac_result_interact, "field 'tv_interact'");
    target.tv_interact = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_ac_result_interact, "field 'll_interact' and method 'setNavigation'");
    target.ll_interact = finder.castView(view, R.id.ll_ac_result_interact, "field 'll_interact'");
    viewHolder.interactView = view;
    view.setOnClickListener(new ResultInteractTabClickListener(this, target));
    view = finder.castView(finder.findRequiredView(source, R.id.tv_ac_result_brief_introduction, "field 'tv_introduction'"), R.id.tv_ac_result_brief_introduction, "field 'tv_introduction'");
    target.tv_introduction = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_ac_result_brief_introduction, "field 'll_introduction' and method 'setNavigation'");
    target.ll_introduction = finder.castView(view, R.id.ll_ac_result_brief_introduction, "field 'll_introduction'");
    viewHolder.introductionView = view;
    view.setOnClickListener(new ResultIntroductionTabClickListener(this, target));
    view = finder.castView(finder.findRequiredView(source, R.id.tv_ac_result_like, "field 'tv_like'"), R.id.tv_ac_result_like, "field 'tv_like'");
    target.tv_like = (TextView) view;
    // Unlike the three tabs, the like area's description names onLike as its handler.
    view = finder.findRequiredView(source, R.id.ll_ac_result_like, "field 'll_like' and method 'onLike'");
    target.ll_like = finder.castView(view, R.id.ll_ac_result_like, "field 'll_like'");
    viewHolder.likeView = view;
    view.setOnClickListener(new ResultLikeClickListener(this, target));
    // The pager must exist before setupPager is called on the activity, because that method sets
    // its adapter.
    view = finder.castView(finder.findRequiredView(source, R.id.vp_ac_result_container, "field 'vp_container'"), R.id.vp_ac_result_container, "field 'vp_container'");
    target.vp_container = (ViewPager) view;
    view = finder.castView(finder.findRequiredView(source, R.id.iv_ac_result_found_start, "field 'iv_star'"), R.id.iv_ac_result_found_start, "field 'iv_star'");
    target.iv_star = (ImageView) view;
    return viewHolder;
  }

  /**
   * Supplies the holder subclass that the cast at the start of bind relies on.
   */
  @Override protected ResultActivityUnbinder<T> createHolder(T target) {
    return new ResultActivityUnbinder<T>(target);
  }
}
