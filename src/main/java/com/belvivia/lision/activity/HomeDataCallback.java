/*
 * Applies the home response to HomeActivity: banners, help link, the recent-programs header and
 * list, then a queued handleIntent call.
 */
package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.model.HomeData;
import com.belvivia.lision.model.TrackInfo;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.GsonUtil;

import java.util.List;

/**
 * 加载首页数据 Callback
 */
class HomeDataCallback implements ResponseCallback {
    final HomeActivity activity;

    HomeDataCallback(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onResponse(JsonObject response) {
        // Checked before touching any view, because the response can arrive after the activity is
        // gone.
        if (activity.wasDestroyed())
            return;
        // Stops the pull-to-refresh spinner before the null check, so it also ends when a load
        // fails.
        activity.lv_home.onRefreshComplete();
        if (response == null)
            return;
        HomeData data = GsonUtil.fromJson(response.toString(), HomeData.class);

        activity.showBanner(data.getAudios());

        List<TrackInfo> recent = data.getRecent();
        activity.helpUrl = data.getHelp();
        // 控制上方“最近节目”是否显示
        if (recent != null && !recent.isEmpty())
            activity.stickHeader.setVisibility(View.VISIBLE);
        else
            activity.stickHeader.setVisibility(View.GONE);

        // post queues the runnable as a separate message on the view's UI thread, so handleIntent
        // runs later, not inside this call.
        activity.stickHeader.post(new HandleIntentRunnable(this));
        // 加载最近节目
        activity.feedItems.clear();
        // A null recent list leaves feedItems empty after the clear.
        if (recent != null)
            activity.feedItems.addAll(recent);
        activity.homeAdapter.notifyDataSetChanged();
    }
}
