/*
 * Sends an API request through the shared task queue and hands the JSON result to a callback.
 * request adds the stored sid as a query parameter when one exists, passes the URL through
 * ApiUrls.buildUrl, and enqueues a task whose run calls sendRequest. In handleMessage, message 1
 * gives the callback null. Message 2 gives it the JSON object, unless that object has an error
 * value or cannot be read.
 */
package com.belvivia.lision.net;

import android.content.Context;
import android.os.Message;

import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.util.PrefsUtil;
import com.belvivia.lision.util.StringUtil;
import com.belvivia.lision.util.UrlUtils;

public class ApiRequestTask extends HttpClient {

    protected ApiRequestTask(Context context, String url,
                             JsonObject params, ResponseCallback callback) {
        super(context, url, params, callback);
    }

    public static void request(Context context, String url, JsonObject params,
                               ResponseCallback callback) {
        // An empty url returns at once, and the callback is never called.
        if (StringUtil.isEmpty(url)) {
            return;
        }
        String sid = PrefsUtil.getSid(context);
        // A null or empty sid leaves the URL as it is.
        if (sid != null && sid.length() > 0) {
            url = UrlUtils.appendParam(url, "sid", sid);
        }
        // buildUrl receives the URL after the sid parameter is added.
        url = ApiUrls.buildUrl(url);
        TaskQueue.getInstance().enqueue(
                new ApiRequestTask(context, url, params, callback));
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 1 carries no payload and always reaches the callback as null.
            case 1:
                callback.onResponse(null);
                break;
            case 2:
                try {
                    // A non-JsonObject payload throws here and is reported as null by the
                    // catch.
                    JsonObject response = (JsonObject) msg.obj;
                    // A response with any non-null error value is reported as null, so callers
                    // handle it the same way as a missing response.
                    if (response.getValue("error") != null) {
                        callback.onResponse(null);
                    } else {
                        callback.onResponse(response);
                    }
                } catch (Exception e) {
                    callback.onResponse(null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void run() {
        sendRequest();
    }
}
