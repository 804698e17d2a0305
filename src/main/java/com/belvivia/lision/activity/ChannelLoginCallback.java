/*
 * Resumes a channel tap that needs a sid once the session check answers, opening the saved link
 * and title with openUrl's third argument set to true.
 */
package com.belvivia.lision.activity;

import com.belvivia.lision.net.LoginCallback;

class ChannelLoginCallback implements LoginCallback {
    final ChannelItemClickListener channelListener;
    final String link,name;


    ChannelLoginCallback(ChannelItemClickListener channelItemClickListener, String url,String title) {
        channelListener = channelItemClickListener;
        link = url;
        name = title;
    }

    @Override
    public void onResult(boolean success) {
        // A failed check, or an activity destroyed while waiting, leaves the tap without effect.
        if (success && !channelListener.activity.wasDestroyed())
            channelListener.activity.openUrl(link, name, true);
    }
}
