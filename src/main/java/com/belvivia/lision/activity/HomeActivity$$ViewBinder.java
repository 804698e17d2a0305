/*
 * Attaches the home screen's views to the fields of a HomeActivity and wires its click handlers,
 * after the base binder has done its own binding. bind first obtains a holder from the base
 * class's bind, then looks up each required view by id, casts it to the declared field type and
 * stores it on the target. Five clickable views are also recorded on the holder and given a
 * listener built from this binder and the target. createHolder supplies the holder type that bind
 * expects back from the base class.
 */
package com.belvivia.lision.activity;

import android.support.percent.PercentRelativeLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belvivia.lision.R;
import com.belvivia.lision.base.BaseActivity$$ViewBinder;
import com.belvivia.lision.view.CircleImageView;
import com.belvivia.lision.view.HomeCornerView;
import com.belvivia.lision.view.PullToRefreshListView;
import com.belvivia.lision.view.VoiceLineView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Generic over T so that subclasses of HomeActivity can reuse the same binding; every field
 * written here must stay visible from this package.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
        // The cast only succeeds if the base bind returns the holder made by createHolder below,
        // so the two methods must stay paired.
        HomeActivityUnbinder<T> views = (HomeActivityUnbinder<T>) super.bind(finder, target, source);

        // One local variable is reused for every lookup; each findRequiredView result is consumed
        // before the next lookup overwrites it.
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so a renamed or removed id surfaces as an error naming the field.
        view = finder.findRequiredView(source, R.id.ll_home_stick, "field 'll_stick'");
        target.ll_stick = finder.castView(view, R.id.ll_home_stick, "field 'll_stick'");
        view = finder.findRequiredView(source, R.id.lv_ac_home, "field 'lv_home'");
        target.lv_home = finder.castView(view, R.id.lv_ac_home, "field 'lv_home'");
        view = finder.findRequiredView(source, R.id.iv_ac_home_rearrange_or_down, "field 'iv_rearrange'");
        target.iv_rearrange = finder.castView(view, R.id.iv_ac_home_rearrange_or_down, "field 'iv_rearrange'");
        view = finder.findRequiredView(source, R.id.iv_ac_home_recognize_status, "field 'iv_recognizeStatus'");
        target.iv_recognizeStatus = finder.castView(view, R.id.iv_ac_home_recognize_status, "field 'iv_recognizeStatus'");
        view = finder.findRequiredView(source, R.id.tv_ac_home_recognize_status, "field 'tv_recognizeStatus'");
        target.tv_recognizeStatus = finder.castView(view, R.id.tv_ac_home_recognize_status, "field 'tv_recognizeStatus'");
        // The description mentions both the field and the click method because this one view
        // serves both purposes.
        view = finder.findRequiredView(source, R.id.ll_ac_home_recognize, "field 'll_recognize' and method 'recognize'");
        target.ll_recognize = finder.castView(view, R.id.ll_ac_home_recognize, "field 'll_recognize'");
        // Keeping the clickable view on the holder gives the unbinder a reference to the view that
        // owns the listener set on the next line.
        views.recognizeView = view;
        view.setOnClickListener(new RecognizeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_ac_home_recognize_hint, "field 'tv_recognizeHint'");
        target.tv_recognizeHint = finder.castView(view, R.id.tv_ac_home_recognize_hint, "field 'tv_recognizeHint'");
        view = finder.findRequiredView(source, R.id.tv_ac_home_recognize_channel, "field 'tv_recognizeChannel'");
        target.tv_recognizeChannel = finder.castView(view, R.id.tv_ac_home_recognize_channel, "field 'tv_recognizeChannel'");
        view = finder.findRequiredView(source, R.id.ac_home_sliding_layout, "field 'slidingLayout'");
        target.slidingLayout = finder.castView(view, R.id.ac_home_sliding_layout, "field 'slidingLayout'");
        view = finder.findRequiredView(source, R.id.iv_ac_home_drawer_avatar, "field 'iv_drawerAvatar'");
        target.iv_drawerAvatar = finder.castView(view, R.id.iv_ac_home_drawer_avatar, "field 'iv_drawerAvatar'");
        view = finder.findRequiredView(source, R.id.tv_ac_home_drawer_name, "field 'tv_drawerName'");
        target.tv_drawerName = finder.castView(view, R.id.tv_ac_home_drawer_name, "field 'tv_drawerName'");
        view = finder.findRequiredView(source, R.id.tv_ac_home_drawer_login, "field 'tv_drawerLogin'");
        target.tv_drawerLogin = finder.castView(view, R.id.tv_ac_home_drawer_login, "field 'tv_drawerLogin'");
        // Same pattern as the recognize view: bind the field, remember the view on the holder,
        // then attach the avatar listener.
        view = finder.findRequiredView(source, R.id.ll_ac_home_drawer_login, "field 'll_login' and method 'clickAvatar'");
        target.ll_login = finder.castView(view, R.id.ll_ac_home_drawer_login, "field 'll_login'");
        views.loginView = view;
        view.setOnClickListener(new AvatarClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_ac_home_drawer_cache, "field 'tv_drawerCache'");
        target.tv_drawerCache = finder.castView(view, R.id.tv_ac_home_drawer_cache, "field 'tv_drawerCache'");
        view = finder.findRequiredView(source, R.id.tv_ac_home_drawer_clear_cache, "field 'tv_drawerClearCache' and method 'clearCache'");
        target.tv_drawerClearCache = finder.castView(view, R.id.tv_ac_home_drawer_clear_cache, "field 'tv_drawerClearCache'");
        views.clearCacheView = view;
        view.setOnClickListener(new DrawerClearCacheClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_ac_home_drawer_about_us, "field 'tv_drawerAboutUs' and method 'aboutUs'");
        target.tv_drawerAboutUs = finder.castView(view, R.id.tv_ac_home_drawer_about_us, "field 'tv_drawerAboutUs'");
        views.aboutUsView = view;
        view.setOnClickListener(new AboutClickListener(this, target));
        view = finder.findRequiredView(source, R.id.dl_ac_home, "field 'dl_home'");
        target.dl_home = finder.castView(view, R.id.dl_ac_home, "field 'dl_home'");
        view = finder.findRequiredView(source, R.id.iv_head_menu, "field 'iv_menu' and method 'onClickMenu'");
        target.iv_menu = finder.castView(view, R.id.iv_head_menu, "field 'iv_menu'");
        views.menuView = view;
        view.setOnClickListener(new MenuClickListener(this, target));
        // The voice line doubles as a stop button, so tapping the animated level display carries
        // its own click listener.
        view = finder.findRequiredView(source, R.id.vlv_ac_home_content, "field 'voiceLine' and method 'stopRecognize'");
        target.voiceLine = finder.castView(view, R.id.vlv_ac_home_content, "field 'voiceLine'");
        views.voiceLineView = view;
        view.setOnClickListener(new StopRecognizeClickListener(this, target));
        // v_mask is declared as a plain View, so no cast is needed and the found view is assigned
        // directly.
        view = finder.findRequiredView(source, R.id.v_ac_home_content_mask, "field 'v_mask'");
        target.v_mask = view;
        view = finder.findRequiredView(source, R.id.iv_ac_home_content_bottom, "field 'iv_bottom'");
        target.iv_bottom = finder.castView(view, R.id.iv_ac_home_content_bottom, "field 'iv_bottom'");
        view = finder.findRequiredView(source, R.id.ll_ac_home_content_slide, "field 'll_slide'");
        target.ll_slide = finder.castView(view, R.id.ll_ac_home_content_slide, "field 'll_slide'");
        view = finder.findRequiredView(source, R.id.fl_ac_home_recognize, "field 'fl_slide'");
        target.fl_slide = finder.castView(view, R.id.fl_ac_home_recognize, "field 'fl_slide'");
        view = finder.findRequiredView(source, R.id.cv_ac_home_content, "field 'cornerView'");
        target.cornerView = finder.castView(view, R.id.cv_ac_home_content, "field 'cornerView'");
        // Returning the holder lets the caller release the recorded views and listeners later.
        return views;
    }

    /**
     * Called by the base binder to create the holder; returning any other type would make the cast
     * in bind fail.
     */
    @Override
    protected HomeActivityUnbinder<T> createHolder(T target) {
        return new HomeActivityUnbinder<T>(target);
    }
}
