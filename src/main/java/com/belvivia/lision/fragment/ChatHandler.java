/*
 * Runs chat polls on the looper it is given. Message 1 asks the fragment's requester for the chat,
 * unless polling is off or the chat id is empty; in that case the tag cloud is paused instead.
 */
package com.belvivia.lision.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvivia.lision.util.StringUtil;

class ChatHandler extends Handler {

    final InteractFragment fragment;

    ChatHandler(InteractFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 triggers a chat poll while polling is enabled
        if (msg.what == 1) {
            if (!fragment.polling || StringUtil.isEmpty(fragment.chatId)) {
                fragment.tagCloudView.pause();
                return;
            } else {
                // The response goes to the fragment's chat callback, and nothing in this handler
                // schedules message 1 again.
                fragment.requester.get(fragment.chatId, fragment.chatCallback);
            }
        }
        super.handleMessage(msg);
    }
}
