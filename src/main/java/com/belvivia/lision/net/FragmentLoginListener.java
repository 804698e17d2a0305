/*
 * Turns the result code of a login started from a BaseFragmentActivity into a LoginCallback
 * answer.
 */
package com.belvivia.lision.net;

import android.app.Activity;

import com.belvivia.lision.base.ResultCallback;

class FragmentLoginListener implements ResultCallback {
    final ApiClient client;
    final LoginCallback listener;

    FragmentLoginListener(ApiClient client, LoginCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode) {
        // Only Activity.RESULT_OK counts as success; any other code reports false.
        this.listener.onResult(resultCode == Activity.RESULT_OK);
    }
}
