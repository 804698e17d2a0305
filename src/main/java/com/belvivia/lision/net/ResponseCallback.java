/*
 * Receives an API response object, or null when ApiRequestTask has no usable one to deliver.
 */
package com.belvivia.lision.net;

import com.belvivia.lision.json.JsonObject;

public interface ResponseCallback {
    void onResponse(JsonObject response);
}
