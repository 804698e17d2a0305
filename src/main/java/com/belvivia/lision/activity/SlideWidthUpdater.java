package com.belvivia.lision.activity;

import android.widget.LinearLayout;

/**
 * 绘制宽度确定后，刷新滑动条的宽度
 */
class SlideWidthUpdater implements Runnable {
    /**
     * Posted after layout, when cornerView has its measured width; before layout that width is 0.
     */
    final HomeActivity activity;

    SlideWidthUpdater(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.fl_slide.getLayoutParams();
        // Setting the params back asks for a new layout pass with the new width.
        lp.width = activity.cornerView.getMeasuredWidth();
        activity.fl_slide.setLayoutParams(lp);
    }
}
