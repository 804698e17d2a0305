package com.belvivia.lision.net;

import com.belvivia.lision.json.JsonObject;

class SessionCheckCallback implements ResponseCallback {
    final ApiClient client;
    final LoginCallback listener;

    SessionCheckCallback(ApiClient client, LoginCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onResponse(JsonObject response) {
        // A network failure (null) was already reported by HttpClient; the listener hears that no
        // session was confirmed.
        if (response == null) {
            this.listener.onResult(false);
            return;
        }
        // An invalid session opens login, and the same listener later gets that login's outcome
        // instead of false here.
        if (response.getBoolean("valid")) {
            this.listener.onResult(true);
        } else {
            this.client.redirectToLogin(this.listener);
        }
    }
}
