/*
 * Handles the response to sending a comment. It adds returned comments whose cid is new to the
 * activity's list, keeps the largest timestamp, refreshes the view, and clears the chat input. It
 * shares sentIds with the push receiver, so a comment that also arrives by push is not shown
 * twice.
 */
package com.belvivia.lision.activity;

import java.util.List;

import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.model.AudioDetail;
import com.belvivia.lision.model.Comment;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.GsonUtil;
import com.belvivia.lision.util.StringUtil;

class NewCommentCallback
        implements ResponseCallback
{
    final CommentsActivity activity;

    NewCommentCallback(CommentsActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onResponse(JsonObject response)
    {
        if(response != null)
        {
            List<Comment> comments = GsonUtil.fromJson(response.toString(), AudioDetail.class).getComments();
            // New comments share this insert index, so a batch lands reversed after the existing
            // items.
            int insertAt = activity.comments.size();
            if(comments != null && comments.size() > 0)
            {
                // The mode choice below counts the comments in the response, not the ones added,
                // so a response of two duplicates adds nothing and still refreshes with mode 2.
                for(Comment comment : comments)
                {
                    if(activity.sentIds.add(comment.getCid()))
                    {
                        activity.comments.add(insertAt, comment);
                        if(!StringUtil.isEmpty(comment.getTimestamp()))
                            activity.timestamp = Math.max(activity.timestamp, Long.parseLong(comment.getTimestamp()));
                    }
                }

                // One new comment refreshes with mode 1, several with mode 2; the modes are
                // defined in updateViewState.
                if(comments.size() == 1)
                    activity.updateViewState(1);
                else
                    activity.updateViewState(2);
            }
            // The input is cleared for any non-null response, including one with no comments.
            activity.et_chat.setText("");
        }
    }
}
