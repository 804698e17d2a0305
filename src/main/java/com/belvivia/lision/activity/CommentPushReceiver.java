/*
 * Receives push broadcasts for CommentsActivity and turns a qualifying message into a new comment
 * at the end of the activity's comments list. A message qualifies only when the intent has the
 * message-received action, its device is absent or differs from this device's registration id, and
 * uid, content and cid are all non-empty, with a cid not yet in sentIds. The receiver shares
 * sentIds, timestamp and comments with the load callbacks, so a comment that arrives by both push
 * and load appears once.
 */
package com.belvivia.lision.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.model.Comment;
import com.belvivia.lision.util.StringUtil;

class CommentPushReceiver extends BroadcastReceiver
{
    final CommentsActivity activity;

    CommentPushReceiver(CommentsActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();
        // Any other push action is ignored.
        if(intent.getAction().equals(JPushInterface.ACTION_MESSAGE_RECEIVED))
        {
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            JsonObject params;
            // An empty extra becomes an empty JsonObject, so the field checks below run on an
            // object with no fields instead of parsing an empty string.
            if(StringUtil.isEmpty(extra))
                params = new JsonObject();
            else
                params = new JsonObject(extra);
            String device = params.getString("device");
            // messages sent from this device are skipped
            if(device == null || !device.equals(JPushInterface.getRegistrationID(context)))
            {
                String uid = params.getString("uid");
                if(!StringUtil.isEmpty(uid))
                {
                    String content = params.getString("content");
                    if(!StringUtil.isEmpty(content))
                    {
                        String cid = params.getString("cid");
                        // Empty cid is rejected before add, so it never enters sentIds; a
                        // repeated cid is dropped.
                        if(!StringUtil.isEmpty(cid) && activity.sentIds.add(cid))
                        {
                            // The stamp is folded into timestamp with max before the comment is
                            // built: a stamp of 90 under a current 250 leaves 250.
                            String timestamp = params.getString("timestamp");
                            if(!StringUtil.isEmpty(timestamp))
                                activity.timestamp = Math.max(activity.timestamp, Long.parseLong(timestamp));
                            Comment comment = new Comment();
                            comment.setUid(uid);
                            comment.setContent(content);
                            comment.setUser(params.getString("user"));
                            comment.setTimestamp(params.getString("timestamp"));
                            comment.setIcon(params.getString("icon"));
                            comment.setCid(cid);
                            // Push comments are appended at the end, while the load callbacks
                            // insert at the list size taken before their loop.
                            activity.comments.add(comment);
                            // Mode 2 is the same refresh NewCommentCallback uses when a response
                            // holds several comments.
                            activity.updateViewState(2);
                            return;
                        }
                    }
                }
            }
        }
    }
}
