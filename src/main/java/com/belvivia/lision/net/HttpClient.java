/*
 * Sends one JSON POST request at a time and delivers the parsed reply through a Handler. post
 * appends the stored sid, resolves the URL with ApiUrls.buildUrl and queues a new instance on
 * TaskQueue; run posts a delayed loading message, performs the blocking request and clears the
 * static requesting flag. sendRequest turns the outcome into message 1 with the exception or
 * message 2 with the parsed JsonObject, and handleMessage hides the loading dialog, shows error
 * dialogs, opens login on error code 401 and calls the ResponseCallback.
 */
package com.belvivia.lision.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belvivia.lision.R;
import com.belvivia.lision.activity.LoginActivity;
import com.belvivia.lision.dialog.LoadingDialog;
import com.belvivia.lision.dialog.MessageDialog;
import com.belvivia.lision.json.JsonTokener;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.util.AppInfo;
import com.belvivia.lision.util.PrefsUtil;
import com.belvivia.lision.util.StringUtil;
import com.belvivia.lision.util.UrlUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient extends Handler implements Runnable {
    private static final String tag = HttpClient.class.getSimpleName();
    private static String userAgent = null;
    /**
     * Shared by all instances: set by post and cleared at the end of run, so while one request is
     * in flight further post calls are dropped and their callbacks never run.
     */
    private static boolean requesting = false;
    protected final Context context;
    protected final String url;
    protected final JsonObject body;
    protected final ResponseCallback callback;

    protected HttpClient(Context context, String url, JsonObject body, ResponseCallback callback) {
        this.context = context;
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    /**
     * 解析接口返回值
     */
    private static JsonObject parseResponse(HttpURLConnection connection) throws IOException {
        InputStream is = null;
        Reader isr = null;
        try {
            // A status other than 200 or a content type not starting with application/json is
            // thrown as IllegalArgumentException, which sendRequest reports as message 1.
            int statusCode = connection.getResponseCode();
            if (statusCode != HttpURLConnection.HTTP_OK) {
                throw new IllegalArgumentException("HTTP error: " + statusCode);
            }
            String contentType = connection.getContentType();
            if (contentType == null || !contentType.startsWith("application/json")) {
                throw new IllegalArgumentException("Invalid response content type: " + contentType);
            }
            is = connection.getInputStream();
            isr = new InputStreamReader(is, "UTF-8");
            return new JsonObject(new JsonTokener(isr));
        } finally {
            // The reader is closed before the stream it wraps, and close failures are ignored so
            // they cannot replace the parse result or the first exception.
            if (isr != null) try {
                isr.close();
            } catch (Exception e) {

            }
            if (is != null) try {
                is.close();
            } catch (Exception e) {

            }
        }
    }

    /**
     * 构建http请求的User-Agent
     */
    private static String buildUserAgent(Context context) {
        // Computed once and cached: "Lision", then "/" and the version name when there is one,
        // then the tail of the http.agent property from its first '('; a '(' at index 0 or none
        // adds nothing.
        if (userAgent == null) {
            String name = "Lision";
            String version = AppInfo.getVersionName(context);
            if (version != null && version.length() > 0) {
                name += "/" + version;
            }
            String agent = System.getProperty("http.agent");
            if (agent != null) {
                int index = agent.indexOf('(');
                if (index > 0) name += " " + agent.substring(index);
            }
            userAgent = name;
        }
        return userAgent;
    }

    private void showMessageDialog(String message) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setMessage(message);
        dialog.show();
    }

    private void showLoading() {
        LoadingDialog.showLoading(context);
    }

    public static void post(Context context, String url, JsonObject body, ResponseCallback callback) {
        // An empty URL or a request already in progress returns without queuing anything or
        // calling the callback.
        if (!requesting && !StringUtil.isEmpty(url)) {
            requesting = true;
            String sid = PrefsUtil.getSid(context);
            if (sid != null && sid.length() > 0) {
                url = UrlUtils.appendParam(url, "sid", sid);
            }
            url = ApiUrls.buildUrl(url);
            TaskQueue.getInstance().enqueue(new HttpClient(context, url, body, callback));
        }
    }

    private void hideLoading() {
        // Removing the pending message 0 means a request that finishes within the 300 ms delay set
        // in run never shows the loading dialog.
        removeMessages(0);
        LoadingDialog.hideLoading(context);
    }

    protected void sendRequest() {
        HttpURLConnection connection = null;
        OutputStream os = null;

        try {
            URL url = new URL(this.url);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setAllowUserInteraction(false);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", buildUserAgent(context));
            connection.setRequestProperty("Connection", "Close");
            // A null body is sent as "{}"; Content-Length is the UTF-8 byte count, which exceeds
            // the character count once non-ASCII text appears.
            String content = body == null ? "{}" : body.toString();
            byte[] data = content.getBytes("UTF-8");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Content-Length", String.valueOf(data.length));
            connection.connect();
            os = connection.getOutputStream();
            os.write(data);
            os.flush();
            os.close();
            // Cleared after closing so the finally block does not close the stream a second time.
            os = null;
            JsonObject params = parseResponse(connection);
            sendMessage(Message.obtain(this, 2, params));
        } catch (Exception e) {
            sendMessage(Message.obtain(this, 1, e));
        } finally {
            if (os != null) try {
                os.close();
            } catch (Exception e) {

            }
            if (connection != null) try {
                connection.disconnect();
            } catch (Exception e) {

            }
        }
        // Reached after both the success path and a caught exception, so the queue learns of
        // completion either way.
        TaskQueue.getInstance().onTaskComplete(this);
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 0 shows the loading dialog, 1 carries the exception from sendRequest and 2
        // carries the parsed response.
        switch (msg.what) {
            case 0:
                showLoading();
                break;
            case 1:
                hideLoading();
                Exception ex = (Exception) msg.obj;
                Log.e(tag, ex.getMessage(), ex);
                showMessageDialog("网络或服务器错误");
                callback.onResponse(null);
                break;
            case 2:
                hideLoading();
                try {
                    JsonObject params = (JsonObject) msg.obj;
                    JsonObject error = params.getObject("error");
                    // A response with an "error" object always gives the callback null: code 401
                    // opens LoginActivity, any other code shows its message, or a generic text
                    // with the code when the message is empty.
                    if (error != null) {
                        int errcode = error.getInt("code");
                        if (errcode == 401) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                            if (context instanceof Activity) {
                                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                        } else {
                            String message = error.getString("message");
                            if (StringUtil.isEmpty(message)) {
                                message = "网络或服务器错误（" + errcode + "）";
                            }
                            showMessageDialog(message);
                        }
                        callback.onResponse(null);
                    } else {
                        callback.onResponse(params);
                    }
                } catch (Exception e) {
                    Log.e(tag, e.getMessage(), e);
                    showMessageDialog("网络或服务器错误");
                    callback.onResponse(null);
                }
        }
    }

    @Override
    public void run() {
        // The 300 ms delay lets hideLoading cancel the loading message for fast requests;
        // requesting is cleared only after sendRequest returns.
        sendEmptyMessageDelayed(0, 300);
        sendRequest();
        HttpClient.requesting = false;
    }
}
