/*
 * Receives push broadcasts while the result screen is open and turns each qualifying message into
 * a chat item for the interact fragment. The payload comes from the push extras. Messages from
 * this device are skipped, and so are those without a uid. When a message with content arrives
 * while the scroll view is not at the bottom, the interact tab switches to its unread-message
 * icon.
 */
package com.belvivia.lision.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.belvivia.lision.R;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.model.ChatItem;
import com.belvivia.lision.util.StringUtil;

class ResultMessageReceiver extends BroadcastReceiver {
    final ResultActivity activity;

    ResultMessageReceiver(ResultActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Any broadcast action other than a received custom message is ignored.
        if (intent.getAction().equals(JPushInterface.ACTION_MESSAGE_RECEIVED)) {
            String extra = extras.getString(JPushInterface.EXTRA_EXTRA);
            JsonObject message;
            // An empty or missing extra is replaced by a new empty object instead of being parsed.
            if (StringUtil.isEmpty(extra)) {
                message = new JsonObject();
            } else {
                message = new JsonObject(extra);
            }

            // ignore messages sent from this device
            String device = message.getString("device");
            // A message with no device field counts as coming from another device.
            if (device == null || !device.equals(JPushInterface.getRegistrationID(context))) {
                String uid = message.getString("uid");
                if (!StringUtil.isEmpty(uid)) {
                    // The unread flag is raised only when the user could miss the message. For
                    // example, text arriving while the list is scrolled away from the bottom sets
                    // it, while an empty content never does.
                    if (!StringUtil.isEmpty(message.getString("content")) && !this.activity.scrollView.isScrolledToBottom()) {
                        this.activity.hasUnreadMessage = true;
                        this.activity.setTabNormal(this.activity.ll_interact, this.activity.tv_interact, R.drawable.icon_interact_message);
                    }

                    // The chat item is built and shown whether or not the unread flag was raised.
                    ChatItem item = new ChatItem();
                    item.setUid(uid);
                    item.setMessage(message.getString("content"));
                    item.setUser(message.getString("user"));
                    this.activity.interactFragment.showChat(item);
                    return;
                }
            }

        }
    }
}
