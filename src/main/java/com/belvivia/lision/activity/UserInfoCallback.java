/*
 * Refreshes the home screen's user from a reply by parsing it into activity.currentUser and then
 * showing it.
 */
package com.belvivia.lision.activity;

import com.belvivia.lision.model.User;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.GsonUtil;

/**
 * 通讯后的回调
 * 更新用户信息
 */
class UserInfoCallback implements ResponseCallback {
    final HomeActivity activity;
    UserInfoCallback(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onResponse(JsonObject response) {
        // Checked first, so a late reply touches nothing once the activity is gone; a null reply
        // keeps the previous currentUser.
        if (activity.wasDestroyed()) return;
        if (response != null) {
            activity.currentUser =
                    GsonUtil.fromJson(response.toString(), User.class);
            //更新用户信息
            activity.showUserInfo(activity.currentUser);
        }
    }
}
