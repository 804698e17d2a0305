/*
 * Applies the first page of found targets. After the detach guard it ends the pull-to-refresh
 * spinner and replaces the list through showTargets. When fewer than ten targets arrive, it marks
 * the end of the data so the footer stops offering more.
 */
package com.belvivia.lision.fragment;

import com.belvivia.lision.activity.ResultActivity;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.model.FoundItem;
import com.belvivia.lision.model.TargetDetail;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.GsonUtil;

import java.util.List;

class FirstPageCallback implements ResponseCallback {

    final FoundFragment fragment;

    FirstPageCallback(FoundFragment foundFragment) {
        this.fragment = foundFragment;
    }

    @Override
    public void onResponse(JsonObject response) {
        // Skips the update once the fragment is detached or the activity destroyed, so no views are
        // touched.
        if (fragment.getActivity() == null || ((ResultActivity)fragment.getActivity()).wasDestroyed()) {
            return;
        }
        // The spinner stops even on a null response, which otherwise changes nothing.
        fragment.lv_found.onRefreshComplete();
        if (response != null) {
            TargetDetail detail = GsonUtil.fromJson(response.toString(), TargetDetail.class);
            List<FoundItem> targets = detail.getTargets();
            fragment.showTargets(targets);
            // Ten matches the page size sent by requestPage; for example, 7 items means no further
            // page exists.
            if (targets == null || targets.size() < 10) {
                fragment.noMoreData = true;
                fragment.updateFooter();
            }
        }
    }
}
