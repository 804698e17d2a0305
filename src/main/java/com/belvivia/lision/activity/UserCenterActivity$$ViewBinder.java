/*
 * Butter Knife binder for UserCenterActivity. bind lets the base binder run first, then looks up
 * each required view by id and casts it into the matching activity field. The six clickable rows
 * are also stored in the holder and given a click listener built from this binder and the target.
 * createHolder supplies the UserCenterActivityUnbinder that bind fills and returns.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belvivia.lision.R;
import com.belvivia.lision.base.BaseActivity$$ViewBinder;

public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds only if the base bind returns the holder made by createHolder below.
    UserCenterActivityUnbinder<T> views = (UserCenterActivityUnbinder<T>) super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the layout lacks the id, and the quoted text names the field in
    // that error.
    target.iv_avatar = finder.castView(finder.findRequiredView(source, R.id.iv_ac_user_center_avatar, "field 'iv_avatar'"), R.id.iv_ac_user_center_avatar, "field 'iv_avatar'");
    target.tv_nickname = finder.castView(finder.findRequiredView(source, R.id.tv_ac_user_center_nickname, "field 'tv_nickname'"), R.id.tv_ac_user_center_nickname, "field 'tv_nickname'");
    target.ll_phone = finder.castView(finder.findRequiredView(source, R.id.ll_ac_user_center_phone, "field 'll_phone'"), R.id.ll_ac_user_center_phone, "field 'll_phone'");
    target.tv_phone = finder.castView(finder.findRequiredView(source, R.id.tv_ac_user_center_phone, "field 'tv_phone'"), R.id.tv_ac_user_center_phone, "field 'tv_phone'");
    // For clickable rows one lookup serves three purposes: the field, the holder entry and the
    // listener attachment.
    view = finder.findRequiredView(source, R.id.ll_ac_user_center_nickname, "field 'll_nickname' and method 'setNickname'");
    target.ll_nickname = finder.castView(view, R.id.ll_ac_user_center_nickname, "field 'll_nickname'");
    views.nicknameView = view;
    // The message names setNickname as the click target of this row.
    view.setOnClickListener(new UserNicknameClickListener(this, target));
    target.tv_sex = finder.castView(finder.findRequiredView(source, R.id.tv_ac_user_center_sex, "field 'tv_sex'"), R.id.tv_ac_user_center_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.ll_ac_user_center_sex, "field 'll_sex' and method 'setSex'");
    target.ll_sex = finder.castView(view, R.id.ll_ac_user_center_sex, "field 'll_sex'");
    views.sexView = view;
    view.setOnClickListener(new UserSexClickListener(this, target));
    target.tv_email = finder.castView(finder.findRequiredView(source, R.id.tv_ac_user_center_email, "field 'tv_email'"), R.id.tv_ac_user_center_email, "field 'tv_email'");
    view = finder.findRequiredView(source, R.id.ll_ac_user_center_email, "field 'll_email' and method 'setEmail'");
    target.ll_email = finder.castView(view, R.id.ll_ac_user_center_email, "field 'll_email'");
    views.emailView = view;
    view.setOnClickListener(new UserEmailClickListener(this, target));
    // The exit and password targets are TextViews, not rows, but they are bound the same way.
    view = finder.findRequiredView(source, R.id.tv_ac_user_center_exit_account, "field 'tv_exitAccount' and method 'exitAccount'");
    target.tv_exitAccount = finder.castView(view, R.id.tv_ac_user_center_exit_account, "field 'tv_exitAccount'");
    views.exitView = view;
    view.setOnClickListener(new UserExitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_ac_user_center_modification_password, "field 'tv_password' and method 'modificationPassword'");
    target.tv_password = finder.castView(view, R.id.tv_ac_user_center_modification_password, "field 'tv_password'");
    views.passwordView = view;
    view.setOnClickListener(new UserPasswordClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_ac_user_center_avatar, "field 'll_avatar' and method 'setAvatar'");
    target.ll_avatar = finder.castView(view, R.id.ll_ac_user_center_avatar, "field 'll_avatar'");
    views.avatarView = view;
    view.setOnClickListener(new UserAvatarClickListener(this, target));
    // ll_rootView is the anchor that setAvatar uses to place the photo popup.
    target.ll_rootView = finder.castView(finder.findRequiredView(source, R.id.ll_ac_user_center_root_view, "field 'll_rootView'"), R.id.ll_ac_user_center_root_view, "field 'll_rootView'");
    return views;
  }

  @Override
  protected UserCenterActivityUnbinder<T> createHolder(T target) {
    return new UserCenterActivityUnbinder<>(target);
  }
}
