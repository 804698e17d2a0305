/*
 * Applies the like state returned by the server. The liked flag sets the like button, and the like
 * count fills the followers label.
 */
package com.belvivia.lision.activity;

import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.model.LikeInfoResponse;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.GsonUtil;

class ResultLikeCallback implements ResponseCallback {
    final ResultActivity activity;

    ResultLikeCallback(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JsonObject response) {
        if (!this.activity.wasDestroyed() && response != null) {
            LikeInfoResponse likeInfo = GsonUtil.fromJson(response.toString(), LikeInfoResponse.class);
            this.activity.updateLikeButton(likeInfo.isLiked());
            // The count from the response is appended after a fixed label prefix.
            this.activity.tv_likeNumber.setText("关注人数 " + likeInfo.getLikes());
        }
    }
}
