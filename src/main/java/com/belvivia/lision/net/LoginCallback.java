/*
 * Told whether the user ended up with a valid session after a session check or the login screen.
 */
package com.belvivia.lision.net;

/**
 * http请求login监听
 */
public interface LoginCallback {
    void onResult(final boolean success);
}
