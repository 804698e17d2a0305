/*
 * Appends a further page of found targets. While the fragment is still attached and its activity
 * alive, it stops the pull-up spinner and adds the parsed targets through appendTargets. It marks
 * the end of the data when the page is short.
 */
package com.belvivia.lision.fragment;

import com.belvivia.lision.activity.ResultActivity;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.model.FoundItem;
import com.belvivia.lision.model.TargetDetail;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.GsonUtil;

import java.util.List;

class NextPageCallback implements ResponseCallback {

    final FoundFragment fragment;

    NextPageCallback(FoundFragment foundFragment) {
        this.fragment = foundFragment;
    }

    @Override
    public void onResponse(JsonObject response) {
        if (fragment.getActivity() == null || ((ResultActivity)fragment.getActivity()).wasDestroyed()) {
            return;
        }
        fragment.lv_found.onRefreshComplete();
        if (response != null) {
            TargetDetail result = GsonUtil.fromJson(response.toString(), TargetDetail.class);
            List<FoundItem> targets = result.getTargets();
            fragment.appendTargets(targets);
            // Fewer than the page size of ten, including null, means the last page was reached,
            // and pull-up then only stops the spinner.
            if (targets == null || targets.size() < 10) {
                fragment.noMoreData = true;
                fragment.updateFooter();
            }
        }
    }
}
