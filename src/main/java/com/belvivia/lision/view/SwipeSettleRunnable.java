package com.belvivia.lision.view;

/**
 * Moves a SwipeView's views one animation frame towards the position open() or close() set, until
 * they are there.
 */
class SwipeSettleRunnable implements Runnable
{
    final SwipeView swipeView;

    SwipeSettleRunnable(SwipeView view)
    {
        swipeView = view;
    }

    @Override
    public void run()
    {
        // Posts itself again each frame while settling continues. The false argument runs
        // drag-state callbacks at once instead of posting them.
        if (swipeView.dragHelper.continueSettling(false))
        {
            swipeView.postOnAnimation(this);
        }
    }
}
