/*
 * Binds AboutUsActivity's views into its fields after the base binder has run. createHolder
 * supplies the AboutUsActivityUnbinder that super.bind returns, and bind hands that same unbinder
 * back to its caller.
 */
package com.belvivia.lision.activity;

import android.view.View;

import butterknife.Unbinder;

import com.belvivia.lision.R;
import com.belvivia.lision.base.BaseActivity$$ViewBinder;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
        // The cast holds because createHolder below builds an AboutUsActivityUnbinder.
        AboutUsActivityUnbinder unbinder = (AboutUsActivityUnbinder) super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout; castView then gives the view the field's type.
        view = finder.findRequiredView(source, R.id.tv_ac_about_us_version_name, "field 'tv_versionName'");
        target.tv_versionName = finder.castView(view, R.id.tv_ac_about_us_version_name, "field 'tv_versionName'");
        view = finder.findRequiredView(source, R.id.b_ac_about_us_update_log, "field 'b_updateLog'");
        target.b_updateLog = finder.castView(view, R.id.b_ac_about_us_update_log, "field 'b_updateLog'");
        view = finder.findRequiredView(source, R.id.b_ac_about_us_check_new_version, "field 'b_checkNewVersion'");
        target.b_checkNewVersion = finder.castView(view, R.id.b_ac_about_us_check_new_version, "field 'b_checkNewVersion'");
        return unbinder;
    }

    @Override
    protected AboutUsActivityUnbinder<T> createHolder(T target) {
        return new AboutUsActivityUnbinder<T>(target);
    }
}
