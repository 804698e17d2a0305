/*
 * Handles a load response for CommentsActivity. It binds the parsed audio and sets its subject as
 * the push alias, then adds comments whose cid is new to sentIds, keeps the largest timestamp, and
 * refreshes with mode 0. Unlike AudioCommentsCallback, it leaves the list's empty view untouched.
 */
package com.belvivia.lision.activity;

import java.util.List;

import com.belvivia.lision.jpush.AliasManager;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.model.AudioDetail;
import com.belvivia.lision.model.Comment;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.GsonUtil;
import com.belvivia.lision.util.StringUtil;

class CommentsLoadCallback
        implements ResponseCallback
{
    final CommentsActivity activity;

    CommentsLoadCallback(CommentsActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onResponse(JsonObject response)
    {
        if(response != null)
        {
            AudioDetail detail = GsonUtil.fromJson(response.toString(), AudioDetail.class);
            if(detail.getAudio() != null)
            {
                activity.currentAudio = detail.getAudio();
                activity.bindAudio(activity.currentAudio);
                AliasManager.getInstance().setAlias(activity.currentAudio.getSubject());
            }
            List<Comment> comments = detail.getComments();
            // All new comments go in at this one index, so with 2 existing items and a batch x, y,
            // the list becomes the 2 old items followed by y, x.
            int insertAt = activity.comments.size();
            if(comments != null && comments.size() > 0)
            {
                for(Comment comment : comments)
                {
                    // A cid already in sentIds, whether from an earlier load or a push, makes add
                    // return false, and the comment is skipped.
                    if(activity.sentIds.add(comment.getCid()))
                    {
                        activity.comments.add(insertAt, comment);
                        // Only non-empty stamps count, and timestamp never decreases.
                        if(!StringUtil.isEmpty(comment.getTimestamp()))
                            activity.timestamp = Math.max(activity.timestamp, Long.parseLong(comment.getTimestamp()));
                    }
                }
                // Runs only when the response listed at least one comment, whether or not any of
                // them was new.
                activity.updateViewState(0);
            }
        }
    }
}
