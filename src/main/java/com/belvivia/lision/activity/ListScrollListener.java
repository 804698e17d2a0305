/*
 * Scroll listener for the home list. The sticky bar ll_stick appears once the first visible item
 * index reaches 2, so index 1 hides it and index 2 shows it. Any change in scroll state closes an
 * open swipe view.
 */
package com.belvivia.lision.activity;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

    final HomeActivity activity;

    ListScrollListener(HomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (firstVisibleItem >= 2) {
            activity.ll_stick.setVisibility(View.VISIBLE);
        } else {
            activity.ll_stick.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.closeOpenSwipeView();
    }
}
