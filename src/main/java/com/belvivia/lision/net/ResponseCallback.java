package com.belvivia.lision.net;

import com.belvivia.lision.json.RequestParams;

/**
 * Receives null on any failure, never an error object.
 */
public interface ResponseCallback {
    void onResponse(RequestParams response);
}
