/*
 * Starts session checks and routes requests: post goes through HttpClient's single-request queue,
 * get through ApiRequestTask. When no session id is stored or the session endpoint does not report
 * it valid, LoginActivity is opened and the LoginCallback learns the outcome from the login
 * screen's result code.
 */
package com.belvivia.lision.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belvivia.lision.R;
import com.belvivia.lision.activity.LoginActivity;
import com.belvivia.lision.base.BaseActivity;
import com.belvivia.lision.base.BaseFragmentActivity;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.util.PrefsUtil;

/**
 * api的连接client
 */
public class ApiClient {
    private Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    final void redirectToLogin(final LoginCallback listener) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Only BaseActivity and BaseFragmentActivity can deliver the login result; for any other
        // context the activity is just started and the listener is never called.
        if (this.context instanceof BaseActivity) {
            ((BaseActivity) context).startForResult(intent, new ActivityLoginListener(this, listener));
        } else if (this.context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) context).startForResult(intent, new FragmentLoginListener(this, listener));
        } else {
            Log.w("HttpUtil", "Ignored session callback!");
            this.context.startActivity(intent);
        }

        // The slide transition is applied only when the context is an Activity.
        if (this.context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    public void checkSession(LoginCallback listener) {
        String sid = PrefsUtil.getSid(context);
        // A null or empty sid skips the network and goes straight to the login screen.
        if (sid == null || sid.length() == 0) {
            redirectToLogin(listener);
        } else {
            post(ApiUrls.session, new SessionCheckCallback(this, listener));
        }
    }

    public void post(String url, ResponseCallback callback) {
        post(url, null, callback);
    }

    public void post(String url, JsonObject parameters, ResponseCallback callback) {
        HttpClient.post(context, url, parameters, callback);
    }

    public void get(String url, ResponseCallback callback) {
        get(url, null, callback);
    }

    public void get(String url, JsonObject parameters, ResponseCallback callback) {
        ApiRequestTask.request(context, url, parameters, callback);
    }
}
