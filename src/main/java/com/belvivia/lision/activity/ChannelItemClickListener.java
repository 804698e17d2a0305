/*
 * Banner click handler on the home screen that decides where a tapped channel leads. A non-empty
 * link opens a web page through HomeActivity.openUrl, either at once or after a session check.
 * Otherwise a non-empty result value opens ResultActivity, and a banner with neither does nothing.
 */
package com.belvivia.lision.activity;

import android.content.Intent;

import com.belvivia.lision.R;
import com.belvivia.lision.model.Banner;
import com.belvivia.lision.util.StringUtil;
import com.yyydjk.library.BannerLayout;

import java.util.List;

/**
 * 频道列表的点击事件
 */
class ChannelItemClickListener implements BannerLayout.OnBannerItemClickListener {
    final HomeActivity activity;
    final List channels;

    ChannelItemClickListener(HomeActivity homeActivity, List channelList) {
        activity = homeActivity;
        channels = channelList;
    }

    @Override
    public void onItemClick(int position) {
        // channels is a raw List, so each element must be a Banner or this cast throws; position
        // indexes it directly.
        Banner banner = (Banner) channels.get(position);
        String link = banner.getLink();
        String title = banner.getName();

        // The link is tested first, so a banner with both a link and a result opens the link.
        if (!StringUtil.isEmpty(link)) {
            // Pages that need a sid open only after checkSession reports success, through
            // ChannelLoginCallback.
            if (!banner.isRequiresSid()) {
                // 若不需要sid，则直接跳转
                activity.openUrl(link, title, false);
            } else {
                // 需要sid，检查或登录并获得sid
                activity.apiClient.checkSession(
                        new ChannelLoginCallback(this, link, title));
            }
        } else if (!StringUtil.isEmpty(banner.getResult())) {
            // 跳转到匹配结果页
            Intent intent = new Intent(activity, ResultActivity.class);
            intent.putExtra("audioAddress", banner.getResult());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        }
    }
}
