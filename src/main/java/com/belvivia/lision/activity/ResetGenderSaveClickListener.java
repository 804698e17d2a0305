/*
 * Saves the chosen gender by posting activity.gender under the "gender" key to ApiUrls.user, with
 * activity.sexCallback receiving the reply. The value sent is whatever gender holds at click time.
 */
package com.belvivia.lision.activity;

import android.view.View;

import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ApiUrls;
import com.belvivia.lision.net.HttpClient;

class ResetGenderSaveClickListener implements View.OnClickListener {
    final ResetActivity activity;

    ResetGenderSaveClickListener(ResetActivity resetActivity) {
        activity = resetActivity;
    }

    @Override
    public void onClick(View v) {
        JsonObject params = new JsonObject();
        params.put("gender", activity.gender);
        HttpClient.post(activity, ApiUrls.user,
                params, activity.sexCallback);
    }
}
