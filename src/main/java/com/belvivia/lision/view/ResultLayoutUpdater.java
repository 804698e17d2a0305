package com.belvivia.lision.view;

import com.belvivia.lision.util.DisplayUtils;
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
        resultView.headerHeight = resultView.headerView.getHeight();
        // Content height is screen height minus status bar, a 48dp bar and header, e.g. 1920 - 60
        // - 144 - 300 = 1416 px at 3x density.
        resultView.contentHeight = resultView.contentView.getLayoutParams().height = (ScreenUtil.getScreenHeight(resultView.getContext()) - resultView.getStatusBarHeight() - DisplayUtils.dipToPx(resultView.getContext(), 48F)) - resultView.headerHeight;
        // Inner view is 1dp shorter than the content view.
        resultView.innerView.getLayoutParams().height = resultView.contentHeight - DisplayUtils.dipToPx(resultView.getContext(), 1.0F);
        // Both views need a new layout pass for the changed heights to take effect.
        resultView.contentView.requestLayout();
        resultView.innerView.requestLayout();
    }
}
