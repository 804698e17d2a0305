/*
 * Binds the reset screen's views to ResetActivity's fields by resource id, after the base binder
 * has bound its own fields. Each of the three gender rows is looked up once and used three ways:
 * it is cast into the activity field, kept on the holder that bind returns, and given a click
 * listener built from this binder and the target. Every lookup uses findRequiredView, so a layout
 * missing any of these ids fails during bind rather than leaving a null field.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.Unbinder;

import com.belvivia.lision.R;
import com.belvivia.lision.base.BaseActivity$$ViewBinder;

public class ResetActivity$$ViewBinder<T extends ResetActivity>
  extends BaseActivity$$ViewBinder<T>
{
  /**
   * Supplies the holder that super.bind fills and returns; bind below casts that result, so the
   * two must stay in step.
   */
  @Override
  protected ResetActivityUnbinder<T> createHolder(T target)
  {
    return new ResetActivityUnbinder<>(target);
  }
  
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source)
  {
    // The base class binds its own fields first. The cast only holds because createHolder returns
    // a ResetActivityUnbinder.
    ResetActivityUnbinder binder = (ResetActivityUnbinder)super.bind(finder, target, source);
    // Each plain field takes two steps: it finds the view by id and then casts it to the field's
    // declared type, with the quoted field name used in failure messages.
    target.et_nickname = finder.castView(finder.findRequiredView(source, R.id.et_ac_reset_nickname, "field 'et_nickname'"), R.id.et_ac_reset_nickname, "field 'et_nickname'");
    target.ll_nickname = finder.castView(finder.findRequiredView(source, R.id.ll_ac_reset_nickname, "field 'll_nickname'"), R.id.ll_ac_reset_nickname, "field 'll_nickname'");
    target.et_email = finder.castView(finder.findRequiredView(source, R.id.et_ac_reset_email, "field 'et_email'"), R.id.et_ac_reset_email, "field 'et_email'");
    target.ll_email = finder.castView(finder.findRequiredView(source, R.id.ll_ac_reset_email, "field 'll_email'"), R.id.ll_ac_reset_email, "field 'll_email'");
    target.iv_sexMan = finder.castView(finder.findRequiredView(source, R.id.iv_ac_reset_sex_man, "field 'iv_sexMan'"), R.id.iv_ac_reset_sex_man, "field 'iv_sexMan'");
    // This row view is looked up once and reused for the field, the holder slot and the click
    // listener, so all three refer to the same View object.
    View view = finder.findRequiredView(source, R.id.ll_ac_reset_sex_man, "field 'll_sexMan' and method 'selectGender'");
    target.ll_sexMan = finder.castView(view, R.id.ll_ac_reset_sex_man, "field 'll_sexMan'");
    binder.genderMaleView = view;
    // The listener receives both this binder and the target activity, so a tap on the row can
    // reach the activity.
    view.setOnClickListener(new ResetGenderMaleClickAction(this, target));
    target.iv_sexWomen = finder.castView(finder.findRequiredView(source, R.id.iv_ac_reset_sex_women, "field 'iv_sexWomen'"), R.id.iv_ac_reset_sex_women, "field 'iv_sexWomen'");
    view = finder.findRequiredView(source, R.id.ll_ac_reset_sex_women, "field 'll_sexWomen' and method 'selectGender'");
    target.ll_sexWomen = finder.castView(view, R.id.ll_ac_reset_sex_women, "field 'll_sexWomen'");
    binder.genderFemaleView = view;
    view.setOnClickListener(new ResetGenderFemaleClickAction(this, target));
    target.iv_sexSecret = finder.castView(finder.findRequiredView(source, R.id.iv_ac_reset_sex_secret, "field 'iv_sexSecret'"), R.id.iv_ac_reset_sex_secret, "field 'iv_sexSecret'");
    view = finder.findRequiredView(source, R.id.ll_ac_reset_sex_secret, "field 'll_sexSecret' and method 'selectGender'");
    target.ll_sexSecret = finder.castView(view, R.id.ll_ac_reset_sex_secret, "field 'll_sexSecret'");
    binder.genderSecretView = view;
    view.setOnClickListener(new ResetGenderSecretClickAction(this, target));
    target.ll_sex = finder.castView(finder.findRequiredView(source, R.id.ll_ac_reset_sex, "field 'll_sex'"), R.id.ll_ac_reset_sex, "field 'll_sex'");
    // The confirm field is bound to the shared header's right-hand text id rather than to an id
    // belonging to the reset layout.
    target.tv_sure = finder.castView(finder.findRequiredView(source, R.id.tv_head_right_text, "field 'tv_sure'"), R.id.tv_head_right_text, "field 'tv_sure'");
    target.iv_clearNickname = finder.castView(finder.findRequiredView(source, R.id.iv_ac_reset_clear_nickname, "field 'iv_clearNickname'"), R.id.iv_ac_reset_clear_nickname, "field 'iv_clearNickname'");
    target.iv_clearEmail = finder.castView(finder.findRequiredView(source, R.id.iv_ac_reset_clear_email, "field 'iv_clearEmail'"), R.id.iv_ac_reset_clear_email, "field 'iv_clearEmail'");
    // Returns the holder that now references all three gender row views.
    return binder;
  }
}
