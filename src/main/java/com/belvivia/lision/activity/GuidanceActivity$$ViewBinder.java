/*
 * Binds the guidance screen's pager and its three indicator views onto a GuidanceActivity target
 * after the base binder has run, returning the holder that the base bind produced.
 */
package com.belvivia.lision.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belvivia.lision.R;
import com.belvivia.lision.base.BaseActivity$$ViewBinder;

public class GuidanceActivity$$ViewBinder<T extends GuidanceActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    GuidanceActivityUnbinder<T> viewHolder = (GuidanceActivityUnbinder<T>) super.bind(finder, target, source);
    // findRequiredView fails when the id is absent from source, and castView casts the found view
    // to the field's ViewPager type; the quoted field description is used in error messages.
    target.vp_guidance = finder.castView(finder.findRequiredView(source, R.id.vp_ac_guidance, "field 'vp_guidance'"), R.id.vp_ac_guidance, "field 'vp_guidance'");
    target.v_pointOne = finder.findRequiredView(source, R.id.v_ac_guidance_point_one, "field 'v_pointOne'");
    target.v_pointTwo = finder.findRequiredView(source, R.id.v_ac_guidance_point_two, "field 'v_pointTwo'");
    target.v_pointThree = finder.findRequiredView(source, R.id.v_ac_guidance_point_three, "field 'v_pointThree'");
    return viewHolder;
  }

  @Override
  protected GuidanceActivityUnbinder<T> createHolder(T target) {
    return new GuidanceActivityUnbinder<>(target);
  }
}
