/*
 * Checks the typed nickname locally and only then posts it under "name" to ApiUrls.user, with
 * activity.nicknameCallback taking the reply. Rejected input gets a self-closing message and sends
 * no request.
 */
package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ApiUrls;
import com.belvivia.lision.net.HttpClient;
import com.belvivia.lision.dialog.AutoDismissDialog;

/**
 * 设置昵称的监听
 */
class ResetNicknameSubmitListener implements View.OnClickListener {
    final ResetActivity activity;

    ResetNicknameSubmitListener(ResetActivity resetActivity) {
        activity = resetActivity;
    }

    @Override
    public void onClick(View v) {
        String nicknameString =
                activity.et_nickname.getText().toString();
        // Length counts Java chars: 20 passes and 21 is refused. A name containing a space
        // anywhere, such as "ab cd", fails the next test.
        if (nicknameString.length() > 20) {
            AutoDismissDialog
                    .showMessage(activity, "昵称长度不能超过20");
        } else if (nicknameString.contains(" ")){
            AutoDismissDialog
                    .showMessage(activity, "昵称包含非法字符");
        } else {
            JsonObject params = new JsonObject();
            params.put("name", nicknameString);
            HttpClient.post(activity, ApiUrls.user,
                    params, activity.nicknameCallback);
        }
    }
}
