/*
 * Turns the user reply into a UserCenterActivity launch with a slide-in transition; a null reply
 * leaves the home screen unchanged.
 */
package com.belvivia.lision.activity;

import android.content.Intent;

import com.belvivia.lision.R;
import com.belvivia.lision.model.User;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.GsonUtil;

/**
 * Opens the user center with the user parsed from the response, unless the home activity is
 * already destroyed.
 */
class UserCenterLaunchCallback implements ResponseCallback {
    final HomeActivity activity;

    UserCenterLaunchCallback(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onResponse(JsonObject response) {
        // 跳转到用户中心
        if (response != null && !activity.wasDestroyed()) {
            // The intent carries the parsed User object itself under "userBean", not the raw JSON.
            User userBean = GsonUtil.fromJson(response.toString(), User.class);
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("userBean", userBean);
            activity.startActivity(intent);
            // This must follow startActivity so the slide animation applies to this launch.
            activity.overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        }
    }
}
