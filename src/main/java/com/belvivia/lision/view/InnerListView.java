/*
 * A ListView whose public setEmptyView hands the empty view to its owning refresh view, while
 * setEmptyViewInternal keeps the stock ListView behaviour.
 */
package com.belvivia.lision.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

class InnerListView extends ListView
    implements EmptyViewMethodAccessor
{
    final PullToRefreshListView refreshView;

    public InnerListView(PullToRefreshListView refreshListView, Context context, AttributeSet attrs)
    {
        super(context, attrs);
        refreshView = refreshListView;
    }

    @Override
    public void setEmptyView(View emptyView)
    {
        refreshView.setEmptyView(emptyView);
    }

    @Override
    public void setEmptyViewInternal(View emptyView)
    {
        // This bypasses the override above, which would otherwise pass the call back to the owner.
        super.setEmptyView(emptyView);
    }
}
