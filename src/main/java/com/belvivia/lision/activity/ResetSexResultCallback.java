/*
 * On a successful gender save, returns activity.gender to UserCenterActivity under "sex" with
 * result code 6 and closes the screen. A null reply keeps the screen open.
 */
package com.belvivia.lision.activity;

import android.content.Intent;

import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ResponseCallback;

/**
 * 设置性别的回调
 */
 class ResetSexResultCallback implements ResponseCallback {
    final ResetActivity activity;

    ResetSexResultCallback(ResetActivity resetActivity) {
        activity = resetActivity;
    }

    @Override
    public void onResponse(JsonObject response) {
        if (response != null){
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("sex",activity.gender);
            activity.setResult(6,intent);
            activity.finish();

        }
    }
}
