/*
 * Opens the help page whose address HomeDataCallback stores. Until a response has set
 * activity.helpUrl to a non-empty value, the click does nothing, and the page title is fixed.
 */
package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.util.StringUtil;

/**
 * 设置帮助点击事件监听
 */
class HelpClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HelpClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtil.isEmpty(activity.helpUrl)) {
            activity.openUrl(activity.helpUrl,"频道列表",false);
        }
    }
}
