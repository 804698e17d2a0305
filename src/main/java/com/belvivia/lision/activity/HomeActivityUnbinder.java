/*
 * Releases the click listeners that were set on the recognize, login, clear-cache, about, menu and
 * voice-line views of HomeActivity, then leaves the rest of unbinding to BaseActivityUnbinder.
 */
package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.base.BaseActivityUnbinder;

public class HomeActivityUnbinder<T extends HomeActivity>
        extends BaseActivityUnbinder<T>
{

    View recognizeView;
    View loginView;
    View clearCacheView;
    View aboutUsView;
    View menuView;
    View voiceLineView;


    protected HomeActivityUnbinder(T activity)
    {
        super(activity);
    }

    /**
     * All six view fields must be set before unbind runs, since none is checked for null; clearing
     * each listener and then the field drops both the listener's hold on the activity and the
     * unbinder's hold on the view.
     */
    @Override
    public void unbind()
    {
        recognizeView.setOnClickListener(null);
        recognizeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        voiceLineView.setOnClickListener(null);
        voiceLineView = null;
        super.unbind();
    }
}
