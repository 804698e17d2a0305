/*
 * After a successful nickname update, sends the field's current text back to UserCenterActivity as
 * "nickname" with result code 4 and closes the screen.
 */
package com.belvivia.lision.activity;

import android.content.Intent;

import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ResponseCallback;

/**
 *  设置昵称后的回调
 */
class ResetNicknameResultCallback implements ResponseCallback {
    final ResetActivity activity;

    ResetNicknameResultCallback(ResetActivity resetActivity) {
        activity = resetActivity;
    }

    @Override
    public void onResponse(JsonObject response) {
        // A null reply leaves the screen open with the typed text intact.
        if (response != null){
            String nicknameString =
                    activity.et_nickname.getText().toString();
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("nickname",nicknameString);
            activity.setResult(4,intent);
            activity.finish();
        }
    }
}
