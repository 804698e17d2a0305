package com.belvivia.lision.view;

import android.view.View;

/**
 * Forwards clicks to the list's listener; a null callback makes the click a no-op.
 */
class ForwardClickListener implements View.OnClickListener
{
    final PullToRefreshListView listView;
    ForwardClickListener(PullToRefreshListView refreshListView)
    {
        listView = refreshListView;
    }

    @Override
    public void onClick(View view)
    {
        if (listView.listener != null)
        {
            listView.listener.onClick(view);
        }
    }
}
