/*
 * Applies a like-status response to CommentsActivity: it sets the like button's state, shows the
 * like count, and broadcasts the parsed info on the EventBus.
 */
package com.belvivia.lision.activity;

import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.model.LikeInfoResponse;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.EventBus;
import com.belvivia.lision.util.GsonUtil;

class LikeStatusCallback
        implements ResponseCallback
{
    final CommentsActivity activity;

    LikeStatusCallback(CommentsActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onResponse(JsonObject response)
    {
        // The response can arrive after the activity is destroyed; returning early keeps it from
        // touching the destroyed activity's views.
        if(activity.wasDestroyed())
            return;
        if(response != null)
        {
            LikeInfoResponse likeInfo = GsonUtil.fromJson(response.toString(), LikeInfoResponse.class);
            activity.updateLikeButton(likeInfo.isLiked());
            activity.tv_likeNumber.setText("\u5173\u6ce8\u4eba\u6570\uFF1A" + likeInfo.getLikes());
            // Posting likeInfo lets other EventBus subscribers show the same like state.
            EventBus.getInstance().post(likeInfo);
        }
    }
}
