/*
 * Handles each chat poll response. If polling was switched off or the chat id was cleared while
 * the request was in flight, the tag cloud is paused. Otherwise the JSON is parsed into a chat
 * summary, any chats are added as tags, and the cloud resumes.
 */
package com.belvivia.lision.fragment;

import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.model.ChatItem;
import com.belvivia.lision.model.ChatSummary;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.GsonUtil;
import com.belvivia.lision.util.StringUtil;

import java.util.List;

class ChatPollCallback implements ResponseCallback {

    final InteractFragment fragment;

    ChatPollCallback(InteractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JsonObject response) {
        if (!fragment.polling || StringUtil.isEmpty(fragment.chatId)) {
            fragment.tagCloudView.pause();
        } else {
            // A null response leaves the tag cloud exactly as it was, neither paused nor resumed.
            if (response != null) {
                ChatSummary summary = GsonUtil.fromJson(response.toString(), ChatSummary.class);
                List<ChatItem> chats = summary.getChats();
                if (chats != null) {
                    if (!chats.isEmpty()) {
                        fragment.tagCloudView.addTags(chats);
                    }
                }
                fragment.tagCloudView.resume();
            }
        }
    }
}
