/*
 * Manages the home drawer's contents as it opens and closes. The opened flag makes the setup run
 * once per opening. The first slide past 10% either shows a login prompt when no sid is stored or
 * loads user info, and it also starts a CacheSizeThread. Closing resets the flag, clears
 * currentUser and restores the half-transparent scrim that the close runnables set to zero.
 */
package com.belvivia.lision.activity;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;

import com.belvivia.lision.R;
import com.belvivia.lision.util.PrefsUtil;
import com.belvivia.lision.util.StringUtil;

class HomeDrawerListener extends DrawerLayout.SimpleDrawerListener {

    final HomeActivity activity;
    private boolean opened = false;

    HomeDrawerListener(HomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // slideOffset goes from 0 to 1. For example, 0.05 does nothing, while 0.15 runs the setup,
        // which then does not repeat until onDrawerClosed clears opened.
        if (!opened && slideOffset > 0.1) {
            opened = true;
            if (StringUtil.isEmpty(PrefsUtil.getSid(activity))) {
                activity.iv_drawerAvatar.setImageResource(R.drawable.icon_default_avatar);
                activity.tv_drawerLogin.setVisibility(View.VISIBLE);
                activity.tv_drawerName.setVisibility(View.GONE);
            } else {
                activity.loadUserInfo();
            }
            new CacheSizeThread(this).start();
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        opened = false;
        activity.currentUser = null;
        activity.dl_home.setScrimColor(activity.getResources().getColor(R.color.half_transparent));
    }

}
