package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.util.StringUtil;
import com.belvivia.lision.view.ClickCallback;

/**
 * Opens the channel list page from HomeActivity.
 */
class ChannelClickListener
        implements ClickCallback
{
    final HomeActivity activity;

    ChannelClickListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // A tap does nothing until helpUrl has been set to a non-empty value.
        if(!StringUtil.isEmpty(activity.helpUrl))
            activity.openUrl(activity.helpUrl, "\u9891\u9053\u5217\u8868", false);
    }
}
