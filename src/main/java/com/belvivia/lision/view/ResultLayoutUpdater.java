/*
 * Sizes a ResultView's container and result panel after layout, because the navigation view's
 * height read here is zero until that view has been measured.
 */
package com.belvivia.lision.view;

import com.belvivia.lision.util.ScreenUtil;

class ResultLayoutUpdater implements Runnable
{
    final ResultView resultView;

    ResultLayoutUpdater(ResultView view)
    {
        resultView = view;
    }

    // Fills the screen height left below the status bar, a 48dp bar and the header view.
    public void run()
    {
        resultView.initialScrollY = resultView.navigationView.getHeight();
        // Example: screen 1920, status bar 72, 48dp as 144 and header 200 give 1504 for both the
        // container and targetScrollY.
        resultView.targetScrollY = resultView.containerView.getLayoutParams().height = (ScreenUtil.getScreenHeight(resultView.getContext()) - resultView.getStatusBarHeight() - ScreenUtil.dp2px(resultView.getContext(), 48F)) - resultView.initialScrollY;
        // The panel ends 1dp short of the container.
        resultView.resultView.getLayoutParams().height = resultView.targetScrollY - ScreenUtil.dp2px(resultView.getContext(), 1.0F);
        resultView.containerView.requestLayout();
        resultView.resultView.requestLayout();
    }
}
