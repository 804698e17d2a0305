/*
 * Handles a comment-load response for CommentsActivity. It parses the JSON into an AudioDetail,
 * binds any audio and uses its subject as the push alias, then merges unseen comments into the
 * activity's shared comments list and sentIds set. It also raises the activity's newest timestamp
 * and refreshes the view. A null response changes nothing.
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

class AudioCommentsCallback
        implements ResponseCallback
{
    final CommentsActivity activity;

    AudioCommentsCallback(CommentsActivity activity)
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
            // Every new comment is inserted at this one index, the list size before the loop, so a
            // batch ends up reversed after the existing items: with 3 existing and a batch a, b,
            // c, the list ends with c, b, a.
            int insertAt = activity.comments.size();
            if(comments != null && comments.size() > 0)
            {
                for(Comment comment : comments)
                {
                    // sentIds.add returns false for an id already seen, which drops duplicates
                    // from earlier loads or pushes.
                    if(activity.sentIds.add(comment.getCid()))
                    {
                        activity.comments.add(insertAt, comment);
                        // timestamp only grows: at 100, a comment stamped 250 raises it to 250,
                        // and a later one stamped 90 leaves it at 250.
                        if(!StringUtil.isEmpty(comment.getTimestamp()))
                            activity.timestamp = Math.max(activity.timestamp, Long.parseLong(comment.getTimestamp()));
                    }
                }
                // The mode 0 refresh runs whenever the response held at least one comment, even if
                // every one was a duplicate.
                activity.updateViewState(0);
            }
            // Runs for any non-null response, so the empty view is attached even when no comments
            // arrived.
            activity.lv_comment.setEmptyView(activity.tv_emptyView);
        }
    }
}
