/*
 * An InnerListView for API level 9 and up that keeps the list's own over-scroll handling and also
 * passes each over-scroll's deltas and scroll positions to the library helper, together with the
 * owning refresh view.
 */
package com.belvivia.lision.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.OverscrollHelper;

@TargetApi(9)
final class OverScrollListView extends InnerListView
{
    public OverScrollListView(PullToRefreshListView refreshListView, Context context, AttributeSet attrs)
    {
        super(refreshListView, context, attrs);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
    {
        // The list's own result is computed first and returned unchanged, so the helper call only
        // adds a side effect.
        boolean overScrolled = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        OverscrollHelper.overScrollBy(refreshView, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
        return overScrolled;
    }
}
