/*
 * Keeps the tab bar and chat polling in step with the result pager. Each selection hides the
 * keyboard and highlights the matching tab. When the screen is scrolled to the top and the
 * interact fragment exists, polling pauses on pages 0 and 2 and resumes or starts on page 1.
 */
package com.belvivia.lision.activity;

import androidx.viewpager.widget.ViewPager;

class ResultPageChangeListener implements ViewPager.OnPageChangeListener {
    final ResultActivity activity;

    ResultPageChangeListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The keyboard is hidden on every page change, so input left open on one page does not
        // carry over to the next.
        this.activity.hideKeyboard(this.activity.vp_container.getWindowToken());
        if (position == 0) {
            this.activity.setNavigation(this.activity.ll_found);
            if (this.activity.scrolledToTop && this.activity.interactFragment != null) {
                this.activity.interactFragment.pauseChatPolling();
            }
        } else if (position == 1) {
            this.activity.setNavigation(this.activity.ll_interact);
            if (this.activity.scrolledToTop && this.activity.interactFragment != null) {
                // A fragment that is already listening has its polling resumed; otherwise
                // startChat is called instead.
                if (this.activity.interactFragment.listening) {
                    this.activity.interactFragment.resumeChatPolling();
                } else {
                    this.activity.interactFragment.startChat();
                }
            }
        } else if (position == 2) {
            this.activity.setNavigation(this.activity.ll_introduction);
            if (this.activity.scrolledToTop && this.activity.interactFragment != null) {
                this.activity.interactFragment.pauseChatPolling();
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
