/*
 * Tracks whether the comment list shows its last item, storing the answer in the activity's
 * atBottom flag and hiding the new-comment hint once the bottom is reached.
 */
package com.belvivia.lision.activity;

import android.view.View;
import android.widget.AbsListView;

class CommentsScrollListener
        implements AbsListView.OnScrollListener
{
    final CommentsActivity activity;

    CommentsScrollListener(CommentsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Bottom means the last item is visible: with 20 items, item 15 first and 5 shown gives 15 + 5
     * = 20. An empty list gives 0 + 0 = 0 and also counts as bottom.
     */
    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // at the bottom of the list the new-comment hint is no longer needed
        if(firstVisibleItem + visibleItemCount == totalItemCount)
        {
            if(activity.ll_newComment.getVisibility() == View.VISIBLE)
                activity.ll_newComment.setVisibility(View.GONE);
            activity.atBottom = true;
            return;
        } else
        {
            activity.atBottom = false;
            return;
        }
    }

    /**
     * Only the scroll position matters here, so scroll-state changes are ignored.
     */
    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState)
    {
    }
}
