/*
 * Fills the result screen from the target detail response. The audio part becomes the activity's
 * result model, the views are refreshed, and the pager is built from the whole detail.
 */
package com.belvivia.lision.activity;

import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.model.TargetDetail;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.GsonUtil;

class ResultInfoCallback implements ResponseCallback {
    final ResultActivity activity;

    ResultInfoCallback(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JsonObject response) {
        if (!this.activity.wasDestroyed() && response != null) {
            TargetDetail detail = GsonUtil.fromJson(response.toString(), TargetDetail.class);
            // Only the first response is applied. Once resultBean is set, later replies are
            // ignored, so the pager is set up only once.
            if (this.activity.resultBean == null) {
                this.activity.resultBean = detail.getAudio();
                this.activity.refreshResultViews();
                this.activity.setupPager(detail);
            }
        }
    }
}
