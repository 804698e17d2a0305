/*
 * Applies the server reply after an avatar upload. The returned JSON replaces the activity's user
 * model, the new icon is loaded into the avatar view, and a short success message is shown.
 */
package com.belvivia.lision.activity;

import com.image.loader.ImageLoaderHelper;
import com.image.loader.PlaceholderType;
import com.belvivia.lision.dialog.AutoDismissDialog;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.model.User;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.ScreenUtil;
import com.belvivia.lision.util.GsonUtil;

class AvatarUploadCallback implements ResponseCallback {
    final UserCenterActivity activity;

    AvatarUploadCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JsonObject response) {
        // Skips everything when the response is null or the activity is already destroyed, so no
        // view is touched after teardown.
        if (response != null && !this.activity.wasDestroyed()) {
            this.activity.userBean = GsonUtil.fromJson(response.toString(), User.class);
            // The 27.5 dp value is converted to pixels for the current screen density before it
            // goes to the image loader.
            ImageLoaderHelper.display(this.activity, this.activity.userBean.getIcon(), this.activity.iv_avatar, ScreenUtil.dp2px(this.activity, 27.5F), PlaceholderType.AVATAR);
            AutoDismissDialog.showMessage(this.activity, "保存成功");
        }

    }
}
