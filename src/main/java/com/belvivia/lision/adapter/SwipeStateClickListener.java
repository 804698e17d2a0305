/*
 * Toggles a home row's SwipeView on tap: an open view closes, a closed one opens, and any other
 * state is left alone. bindSwipeView must run before the first click, and it returns the listener
 * so both steps fit in one call.
 */
package com.belvivia.lision.adapter;

import android.view.View;

import com.belvivia.lision.view.SwipeState;
import com.belvivia.lision.view.SwipeView;

class SwipeStateClickListener implements View.OnClickListener {
    private SwipeView swipeView;
    final HomeAdapter adapter;

    SwipeStateClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    public View.OnClickListener bindSwipeView(SwipeView swipeView) {
        this.swipeView = swipeView;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (swipeView.state == SwipeState.Open) {
            swipeView.close();
        } else if (swipeView.state == SwipeState.Close) {
            swipeView.open();
        }
    }
}
